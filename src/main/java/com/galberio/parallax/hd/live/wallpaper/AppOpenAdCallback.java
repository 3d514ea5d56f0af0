package com.galberio.parallax.hd.live.wallpaper;

import androidx.activity.result.c_2;

/**
 * Unlike AppOpenAdListener, both d() and e() drop the ad, clear isShowingAd, call closeListener
 * and load again. f() is empty because showAppOpenAd sets the flag.
 */
public final class AppOpenAdCallback extends c_2 {
    public final AppOpenManager manager;
    public final MyApplication.ReadyCallback closeListener;

    public AppOpenAdCallback(AppOpenManager manager, MyApplication.ReadyCallback closeListener) {
        this.manager = manager;
        this.closeListener = closeListener;
    }

    @Override
    public final void d() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        closeListener.onAdClosed();

        // Load the next ad.
        manager.loadAd();
    }

    @Override
    public final void e() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        closeListener.onAdClosed();

        // Load the next ad.
        manager.loadAd();

    }

    @Override
    public final void f() {
    }
}
