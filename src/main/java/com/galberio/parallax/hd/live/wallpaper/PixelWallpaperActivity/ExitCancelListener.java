/*
 * A dialog button listener that only dismisses its dialog; the exit prompt uses it for No.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
