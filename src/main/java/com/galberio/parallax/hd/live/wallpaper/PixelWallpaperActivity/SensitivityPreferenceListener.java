/*
 * Click handler for the sensitivity preference. It asks PhotoPreferenceFragment to show its
 * seek-bar dialog with the sensitivity key, title and default string resources, using the
 * SharedPreferences it was given.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.galberio.parallax.hd.live.wallpaper.R;

public final class SensitivityPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SharedPreferences preferences;

    public final ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment;

    public SensitivityPreferenceListener(ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment, SharedPreferences preferences) {
        this.settingsFragment = settingsFragment;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.settingsFragment.showSeekBarDialog(this.preferences, R.string.sensitivity_key_preference,
                R.string.sensitivity_title_preference, R.string.sensitivity_default_preference);
        // Returning false leaves the click to the preference's default handling once the dialog
        // has been requested.
        return false;
    }
}
