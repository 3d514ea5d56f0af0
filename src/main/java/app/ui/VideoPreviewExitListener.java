/*
 * Finishes the video preview activity whenever the dialog it is attached to is dismissed, however
 * that dismissal happens.
 */
package app.ui;

import android.content.DialogInterface;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;

public final class VideoPreviewExitListener implements DialogInterface.OnDismissListener {

    public final ActivityPreviewVideoLiveWallPaper activity;

    public VideoPreviewExitListener(ActivityPreviewVideoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
