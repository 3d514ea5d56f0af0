/*
 * Stores each loaded native ad in the theme activity's static field, replacing any earlier ad.
 * Exceptions are ignored.
 */
package app.ui;

import adnative.NativeAdItem;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

public final class ThemeAdLoadCallback implements NativeAdItem.LoadListener {

    public ThemeAdLoadCallback() {
    }

    @Override
    public final void onLoaded(NativeAdItem ad) {
        try {
            ActivitySelectThemeDesign.nativeAd = ad;
        } catch (Exception ignored) {
        }
    }
}
