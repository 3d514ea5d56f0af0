/*
 * Click handler for the video preview guide. It sets a boolean flag in the app's private shared
 * preferences, then dismisses the activity's scrollView if one is set.
 */
package app.ui;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;

public final class VideoPreviewGuideClickListener implements View.OnClickListener {

    public final ActivityPreviewVideoLiveWallPaper activity;

    public VideoPreviewGuideClickListener(ActivityPreviewVideoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The flag is written before the dismiss, so it is kept even if dismissing throws. All
            // exceptions are swallowed.
            activity.getSharedPreferences(activity.getPackageName(), 0)
                    .edit()
                    .putBoolean("huongdan_daxem", true)
                    .apply();
            if (activity.scrollView != null) {
                activity.scrollView.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
