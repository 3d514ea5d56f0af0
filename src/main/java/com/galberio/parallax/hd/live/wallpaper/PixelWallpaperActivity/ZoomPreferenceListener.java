/*
 * Click handler for the zoom preference. It asks PhotoPreferenceFragment to show its seek-bar
 * dialog with the zoom key, title and default string resources, using the SharedPreferences it was
 * given.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.galberio.parallax.hd.live.wallpaper.R;

public final class ZoomPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SharedPreferences preferences;

    public final ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment;

    public ZoomPreferenceListener(ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment, SharedPreferences preferences) {
        this.settingsFragment = settingsFragment;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settingsFragment.showSeekBarDialog(this.preferences, R.string.zoom_key_preference,
                R.string.zoom_title_preference, R.string.zoom_default_preference);
        // Returning false leaves the click to the preference's default handling once the dialog
        // has been requested.
        return false;
    }
}
