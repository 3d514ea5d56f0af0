package com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService;

import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.util.List;

import app.parallax.ParallaxRenderer;
import storage.PathHelper;

/**
 * Live wallpaper that plays a video theme on the wallpaper surface. The theme is the one the video
 * preview stored under "video_background" in the default preferences; it loops, is muted while
 * "sound_key" is off and pauses while the wallpaper is hidden.
 */
public class VideoWallpaperService extends WallpaperService {

    // Key of the chosen theme's link in the default preferences (the photo wallpaper uses "background").
    public static final String KEY_VIDEO_BACKGROUND = "video_background";
    // File of the settings flags, shared with the settings screens.
    public static final String SETTINGS_FILE = "com.galberio.parallax.hd.live.wallpaper.wallpaper";

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * The video file of a theme: the first name its infor.txt lists, or null when the theme is not
     * downloaded or lists nothing.
     */
    public static String getVideoPath(String link) {
        // A theme folder that was never downloaded has no infor.txt, so the list is empty and the
        // result is null.
        List<String> files = ParallaxRenderer.readLayers(PathHelper.getThemePath(link));
        return files.isEmpty() ? null : files.get(0);
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;
        // the theme link the player was made for
        public String videoLink;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Drops the player of an earlier surface, so there is never more than one.
            releasePlayer();
            // The paths are set up by the theme screen, which may not have run in this process.
            if (PathHelper.basePath == null) {
                new PathHelper(VideoWallpaperService.this);
            }
            String link = PreferenceManager.getDefaultSharedPreferences(VideoWallpaperService.this).getString(KEY_VIDEO_BACKGROUND, null);
            // Recorded even when no video is found, so onVisibilityChanged only rebuilds once the
            // stored link changes.
            videoLink = link;
            String videoPath = link == null ? null : getVideoPath(link);
            if (videoPath == null) {
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                // The surface is given before prepare, so frames go to the wallpaper surface.
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setLooping(true);
                // Volume may be set before prepare; the player is already initialized by
                // setDataSource.
                applySound();
                mediaPlayer.prepare();
                // A hidden wallpaper stays prepared but paused until onVisibilityChanged starts
                // it.
                if (isVisible()) {
                    mediaPlayer.start();
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // After a failure mediaPlayer is null, and the visibility handler returns early.
                releasePlayer();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Another theme chosen while this engine ran: play that one instead.
            if (visible && !TextUtils.equals(videoLink, PreferenceManager.getDefaultSharedPreferences(VideoWallpaperService.this).getString(KEY_VIDEO_BACKGROUND, null))) {
                // Rebuilds on the current holder; onSurfaceCreated releases the old player first.
                onSurfaceCreated(getSurfaceHolder());
            }
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                // The sound switch may have changed while the wallpaper was hidden.
                applySound();
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Released before super, so the player no longer writes to a surface that is going
            // away.
            releasePlayer();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            releasePlayer();
            super.onDestroy();
        }

        // Full volume while "sound_key" is on (an absent key counts as on), silence otherwise.
        public void applySound() {
            boolean sound = getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).getBoolean("sound_key", true);
            float volume = sound ? 1.0f : 0.0f;
            mediaPlayer.setVolume(volume, volume);
        }

        public void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
