/*
 * Click handler that closes the theme activity's dialog if one is set. A null dialog, or any
 * exception thrown by dismiss, is ignored, so the click never throws.
 */
package app.ui;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

public final class ThemeDesignDialogDismissListener implements View.OnClickListener {

    public final ActivitySelectThemeDesign activity;

    public ThemeDesignDialogDismissListener(ActivitySelectThemeDesign activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
