package com.galberio.parallax.hd.live.wallpaper;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Unlike AppOpenAdListener, both dismissal and a failure to show drop the ad, clear isShowingAd,
 * call closeListener and load again. Showing does nothing because showAppOpenAd sets the flag.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final MyApplication.ReadyCallback closeListener;

    public AppOpenAdCallback(AppOpenManager manager, MyApplication.ReadyCallback closeListener) {
        this.manager = manager;
        this.closeListener = closeListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        closeListener.onAdClosed();

        // Load the next ad.
        manager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        closeListener.onAdClosed();

        // Load the next ad.
        manager.loadAd();

    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
