/*
 * Playback completion handler for the video preview. It only checks that the activity reference is
 * non-null, throwing NullPointerException if it is null, and otherwise does nothing.
 */
package app.ui;

import android.media.MediaPlayer;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;

import java.util.Objects;

public final class VideoPreviewCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ActivityPreviewVideoLiveWallPaper activity;

    public VideoPreviewCompletionListener(ActivityPreviewVideoLiveWallPaper activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Objects.requireNonNull(activity);
    }
}
