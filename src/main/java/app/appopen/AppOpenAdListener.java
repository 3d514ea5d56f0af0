package app.appopen;

import androidx.activity.result.c_2;

import com.galberio.parallax.hd.live.wallpaper.AppOpenManager;

/**
 * Attached in AppOpenManager.onStart. d() drops the shown ad and starts the next load. f() sets
 * the shared showing flag.
 */
public final class AppOpenAdListener extends c_2 {
    public final AppOpenManager manager;
    public AppOpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void d() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        // Load the next ad.
        manager.loadAd();
    }

    @Override
    public final void e() {
        // Don't do anything.
    }

    @Override
    public final void f() {
        // Set the flag to true to indicate the ad is showing.
        AppOpenManager.isShowingAd = true;
    }
}
