/*
 * Hides the theme screen's no-internet layout and loads the category wallpapers again.
 */
package app.ui;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

public final class ThemeDesignPreviewClickListener implements View.OnClickListener {

    public final ActivitySelectThemeDesign activity;

    public ThemeDesignPreviewClickListener(ActivitySelectThemeDesign activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE, so the layout also gives up its space.
        activity.noInternetLayout.setVisibility(8);
        activity.loadCategoryWallpapers();
    }
}
