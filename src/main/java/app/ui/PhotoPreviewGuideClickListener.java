/*
 * Click handler for the photo preview guide. It sets a boolean flag to true in the app's shared
 * preferences, then closes the activity's guide dialog if one is set.
 */
package app.ui;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;

public final class PhotoPreviewGuideClickListener implements View.OnClickListener {

    public final ActivityPreviewPhotoLiveWallPaper activity;

    public PhotoPreviewGuideClickListener(ActivityPreviewPhotoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The flag is saved before the dismiss, so it persists even if dismissing throws. Mode
            // 0 is private.
            activity.getSharedPreferences(activity.getPackageName(), 0)
                    .edit()
                    .putBoolean("huongdan_daxem", true)
                    .apply();
            if (activity.guideDialog != null) {
                activity.guideDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
