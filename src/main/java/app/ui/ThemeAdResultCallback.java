package app.ui;

import android.content.Intent;

import androidx.activity.result.c_2;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

/**
 * Ad content callback for a theme: d opens the preview that matches the theme type, f reloads the
 * preview ad.
 */
public final class ThemeAdResultCallback extends c_2 {

    public final ActivitySelectThemeDesign activity;
    public final int index;
    public final String sourceLink;

    public ThemeAdResultCallback(ActivitySelectThemeDesign activity, int index, String sourceLink) {
        this.activity = activity;
        this.index = index;
        this.sourceLink = sourceLink;
    }

    @Override
    public final void d() {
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
    public final void e() {
    }

    @Override
    public final void f() {
        // Blocks app-open ads while this ad shows, clears the used preview ad and loads another one for the next tap.
        MyApplication.adsDisabled = true;
        activity.mInterstitialAd = null;
        activity.loadInterstitial(activity);
    }
}
