package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;

/**
 * Change listener for the video settings that flips the "sound_key" flag.
 */
public final class SoundPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final ActivityVideoPixelLiveSettings.VideoSettingsFragment settingsFragment;

    public SoundPreferenceListener(ActivityVideoPixelLiveSettings.VideoSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    // Toggles the stored "sound_key" flag
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The same file as the photo settings' flags; the video wallpaper reads the flag from it.
        SharedPreferences preferences = this.settingsFragment.hostActivity.getSharedPreferences("com.galberio.parallax.hd.live.wallpaper.wallpaper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // An absent key counts as true (sound on), so the first toggle stores false.
        boolean sound = preferences.getBoolean("sound_key", true);
        editor.putBoolean("sound_key", !sound);
        // commit writes synchronously, so the flipped flag is stored before the change returns;
        // newValue is not read, and each change flips the flag.
        editor.commit();
        // Returning true lets the preference keep its own new value as well.
        return true;
    }
}
