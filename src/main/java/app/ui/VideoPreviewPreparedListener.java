/*
 * Starts playback as soon as the media player reports it is prepared.
 */
package app.ui;

import android.media.MediaPlayer;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;

import java.util.Objects;

public final class VideoPreviewPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ActivityPreviewVideoLiveWallPaper activity;

    public VideoPreviewPreparedListener(ActivityPreviewVideoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // The check runs after start, so playback still begins before a null activity throws
        // NullPointerException.
        Objects.requireNonNull(activity);
    }
}
