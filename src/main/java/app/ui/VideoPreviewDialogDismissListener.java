/*
 * Click handler that dismisses the video preview activity's livePreviewView if it is set. A null
 * value, or any exception thrown by dismiss, is ignored, so the click never throws.
 */
package app.ui;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;

public final class VideoPreviewDialogDismissListener implements View.OnClickListener {

    public final ActivityPreviewVideoLiveWallPaper activity;

    public VideoPreviewDialogDismissListener(ActivityPreviewVideoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (activity.livePreviewView != null) {
                activity.livePreviewView.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
