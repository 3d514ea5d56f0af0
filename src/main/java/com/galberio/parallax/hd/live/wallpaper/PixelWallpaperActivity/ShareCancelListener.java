/*
 * A dialog button listener that only dismisses its dialog; the share prompt uses it for Cancel.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.DialogInterface;

public final class ShareCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
