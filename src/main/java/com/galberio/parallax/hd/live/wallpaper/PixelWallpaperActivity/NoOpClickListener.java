/*
 * A dialog button listener with an empty body; the slider dialog uses it for cancel.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
