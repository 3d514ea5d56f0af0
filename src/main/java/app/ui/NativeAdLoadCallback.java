/*
 * Once a native ad loads, inflates the ad layout, has the theme activity bind the ad into it, and
 * adds it at the top centre of the given container. The container itself is then moved down the
 * screen. Exceptions are swallowed, so a failure leaves the container in whatever state it had
 * reached.
 */
package app.ui;

import android.widget.FrameLayout;

import adnative.NativeAdItem;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

public final class NativeAdLoadCallback implements NativeAdItem.LoadListener {

    public final ActivitySelectThemeDesign activity;
    public final FrameLayout adContainer;

    public NativeAdLoadCallback(ActivitySelectThemeDesign activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onLoaded(NativeAdItem ad) {
        try {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_nativeads_layout, null);
            activity.bindNativeAdView(ad, adView);

            FrameLayout.LayoutParams bannerParams =
                    new FrameLayout.LayoutParams(ActivitySelectThemeDesign.screenWidth, -2);
            bannerParams.gravity = 49;
            adView.setLayoutParams(bannerParams);

            adContainer.addView(adView);
            // The padding is 0.5% of the screen height and the container's top margin is 40%, both
            // truncated. A 2000 px tall screen gives 10 px and 800 px.
            int padding = (int) ((double) ActivitySelectThemeDesign.screenHeight * 0.005);
            adView.setPadding(padding, padding, padding, padding);

            FrameLayout.LayoutParams containerParams =
                    new FrameLayout.LayoutParams(ActivitySelectThemeDesign.screenWidth, -2);
            containerParams.gravity = 49;
            containerParams.topMargin = (int) ((double) ActivitySelectThemeDesign.screenHeight * 0.4);
            adContainer.setLayoutParams(containerParams);
        } catch (Exception ignored) {
        }
    }
}
