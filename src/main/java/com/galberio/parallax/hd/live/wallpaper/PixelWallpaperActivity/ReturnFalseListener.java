package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import androidx.preference.Preference;

/**
 * Click listener that always leaves the click to the default handling.
 */
public final class ReturnFalseListener implements Preference.OnPreferenceClickListener {
    // Leaves the click to the default handling
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
