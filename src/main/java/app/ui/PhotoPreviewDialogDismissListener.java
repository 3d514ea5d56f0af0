/*
 * Click handler that dismisses the photo preview activity's result dialog if one is set. A null
 * dialog, or any exception thrown by dismiss, is ignored, so the click never throws.
 */
package app.ui;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;

public final class PhotoPreviewDialogDismissListener implements View.OnClickListener {

    public final ActivityPreviewPhotoLiveWallPaper activity;

    public PhotoPreviewDialogDismissListener(ActivityPreviewPhotoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (activity.resultDialog != null) {
                activity.resultDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
