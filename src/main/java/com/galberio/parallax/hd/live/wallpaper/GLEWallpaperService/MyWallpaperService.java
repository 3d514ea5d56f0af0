package com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.preference.PreferenceManager;

import app.parallax.ParallaxRenderer;
import storage.PathHelper;

/**
 * The photo live wallpaper: each engine runs a ParallaxRenderer on the wallpaper surface for the
 * theme stored under "background" in the default preferences.
 */
public class MyWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ParallaxEngine();
    }

    public class ParallaxEngine extends Engine {
        public WallpaperGLSurfaceView glSurfaceView;
        public ParallaxRenderer renderer;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            Context context = MyWallpaperService.this;
            // the themes folder, when the wallpaper runs without the app having opened
            new PathHelper(context);
            // Null when no theme has been stored yet.
            String themeLink = PreferenceManager.getDefaultSharedPreferences(context).getString("background", null);
            glSurfaceView = new WallpaperGLSurfaceView(context);
            // Must be set before setRenderer; the renderer's shaders need an OpenGL ES 2 context.
            glSurfaceView.setEGLContextClientVersion(2);
            renderer = new ParallaxRenderer(context, themeLink);
            // setRenderer starts the GL thread, so the renderer has to exist before this call.
            glSurfaceView.setRenderer(renderer);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                // The theme may have changed while hidden; onPause dropped the EGL context, so
                // resuming creates the surface again and uploads the stored theme's layers.
                renderer.setTheme(PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this).getString("background", null));
                renderer.loadPreferences();
                glSurfaceView.onResume();
            } else {
                // Sensors stop before the GL thread pauses, so no tilt readings arrive while
                // hidden.
                renderer.onPause();
                glSurfaceView.onPause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            renderer.onPause();
            glSurfaceView.onDestroy();
        }

        /**
         * A GLSurfaceView that draws on the engine's surface instead of a window of its own.
         */
        public class WallpaperGLSurfaceView extends GLSurfaceView {
            public WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                // GLSurfaceView takes its surface from getHolder, so this makes it draw on the
                // wallpaper engine's surface.
                return getSurfaceHolder();
            }

            public void onDestroy() {
                // Detaching stops the GL thread. The view never goes into a window, so nothing
                // else would do it.
                super.onDetachedFromWindow();
            }
        }
    }
}
