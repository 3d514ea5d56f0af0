/*
 * Change handler for the top-effect switch. Instead of saving newValue, it reads "top_effect" from
 * the "...wallpaper" preferences file through the fragment's host activity and writes back the
 * opposite value.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;

public final class TopEffectListener implements Preference.OnPreferenceChangeListener {
    public final ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment;

    public TopEffectListener(ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment) {
        this.settingsFragment = settingsFragment;

    }

    // Toggles the stored "top_effect" flag
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences preferences = this.settingsFragment.hostActivity.getSharedPreferences("com.galberio.parallax.hd.live.wallpaper.wallpaper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A missing key reads as true, so the first change stores false; the stored flag follows
        // the switch only while both start in the same state.
        boolean topeffect = preferences.getBoolean("top_effect", true);
        editor.putBoolean("top_effect", !topeffect);
        // commit writes synchronously, so the new flag is stored before the switch updates.
        editor.commit();
        // true lets the switch show its new state
        return true;
    }
}
