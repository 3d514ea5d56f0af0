/*
 * Sets a view's alpha to the given position, so 0.5 makes it half transparent.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.view.View;

import l8.a_2;

public final class AlphaPageTransformer implements a_2 {
    @Override
    public final void c(View view, float position) {

        view.setAlpha(position);

    }
}
