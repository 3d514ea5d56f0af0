/*
 * Saves the slider dialog's progress as a string under a fixed key when its button is clicked. The
 * value is read at click time and written with apply(), which is asynchronous; for example,
 * progress 75 is stored as "75".
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import preview.ProgressSliderDialog;

public final class SavePreferenceListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public final String key;
    public final ProgressSliderDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.preferences.edit().putString(this.key, String.valueOf(this.dialog.progress)).apply();
    }
    public SavePreferenceListener(SharedPreferences preferences, String key, ProgressSliderDialog dialog) {
        this.preferences = preferences;
        this.key = key;
        this.dialog = dialog;
    }
}
