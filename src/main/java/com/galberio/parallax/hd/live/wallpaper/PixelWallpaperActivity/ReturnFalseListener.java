package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import androidx.preference.Preference;

/**
 * Click listener that always leaves the click to the default handling.
 */
public final class ReturnFalseListener implements Preference.e_2 {
    // Leaves the click to the default handling
    @Override
    public final boolean a() {
        return false;
    }
}
