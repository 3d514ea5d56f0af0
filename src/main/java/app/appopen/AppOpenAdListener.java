package app.appopen;

import com.galberio.parallax.hd.live.wallpaper.AppOpenManager;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached in AppOpenManager.onStart. Dismissal drops the shown ad and starts the next load. Showing sets
 * the shared showing flag.
 */
public final class AppOpenAdListener extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public AppOpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        // Load the next ad.
        manager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // Don't do anything.
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Set the flag to true to indicate the ad is showing.
        AppOpenManager.isShowingAd = true;
    }
}
