package app.ui;

import android.content.Intent;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad content callback for a theme: dismissal opens the preview that matches the theme type, showing reloads the
 * preview ad.
 */
public final class ThemeAdResultCallback extends FullScreenContentCallback {

    public final ActivitySelectThemeDesign activity;
    public final int index;
    public final String sourceLink;

    public ThemeAdResultCallback(ActivitySelectThemeDesign activity, int index, String sourceLink) {
        this.activity = activity;
        this.index = index;
        this.sourceLink = sourceLink;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication.adsDisabled = false;
        Intent intent;
        // "1" opens the photo preview, "2" the video preview
        if (ActivitySelectThemeDesign.wallpapers.get(index).type.equals("1")) {
            intent = new Intent(activity, ActivityPreviewPhotoLiveWallPaper.class);
        } else if (ActivitySelectThemeDesign.wallpapers.get(index).type.equals("2")) {
            intent = new Intent(activity, ActivityPreviewVideoLiveWallPaper.class);
        } else {
            activity.showUpdateDialog();
            return;
        }
        // The preview activity reads the theme's source under the "source_link" extra.
        intent.putExtra("source_link", sourceLink);
        activity.startActivity(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Blocks app-open ads while this ad shows, clears the used preview ad and loads another one for the next tap.
        MyApplication.adsDisabled = true;
        activity.mInterstitialAd = null;
        activity.loadInterstitial(activity);
    }
}
