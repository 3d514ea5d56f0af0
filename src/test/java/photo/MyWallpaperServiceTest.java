/*
 * Drives the photo and video wallpaper engines directly in Robolectric. Themes are written to
 * storage with the PhotoPreviewTest helpers and chosen through default shared preferences:
 * "background" for the photo engine and "video_background" for the video engine. The first test
 * checks that the parallax engine loads the stored theme's layers and keeps its tilt-sensor
 * listener registered only while visible. The second changes the preference while an engine is
 * hidden and expects the next show to use the new theme, for both engine types.
 */
package photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import androidx.preference.PreferenceManager;

import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.MyWallpaperService;
import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.VideoWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.parallax.ParallaxRenderer;
import storage.PathHelper;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {

    @Test
    public void engineRendersStoredThemeAndStopsSensorsWhenHidden() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = PhotoPreviewTest.makeTheme(context, "t2");
        // A gravity sensor is added so the renderer has a sensor to register, and the shadow can
        // then report the listener.
        SensorManager sensorManager = PhotoPreviewTest.addGravitySensor(context);
        // commit writes synchronously, so the engine created next reads "t2".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("background", "t2").commit();

        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        MyWallpaperService.ParallaxEngine engine = (MyWallpaperService.ParallaxEngine) service.onCreateEngine();
        // onCreate is called by hand with the engine's own surface holder.
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals("t2", engine.renderer.themeLink);
        assertEquals(new File(dir, "layer1.png").getPath(), engine.renderer.layerPaths.get(1));

        // Showing the engine must set the sensor flag and register tiltSensors; hiding it must
        // undo both.
        engine.onVisibilityChanged(true);
        assertTrue(engine.renderer.sensorEnabled);
        assertTrue(shadowOf(sensorManager).hasListener(engine.renderer.tiltSensors));
        engine.onVisibilityChanged(false);
        assertFalse(engine.renderer.sensorEnabled);
        assertFalse(shadowOf(sensorManager).hasListener(engine.renderer.tiltSensors));
        engine.onDestroy();
    }

    @Test
    public void enginesShownAgainShowTheThemeChosenWhileHidden() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File forest = PhotoPreviewTest.makeTheme(context, "forest");
        // forest gets a one-layer list of its own, so matching mountain's list afterwards shows
        // the engine re-read the preference.
        PhotoPreviewTest.write(new File(forest, "infor.txt"), "sky.png\n");
        PhotoPreviewTest.makeTheme(context, "mountain");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("background", "forest").commit();
        MyWallpaperService.ParallaxEngine photo = (MyWallpaperService.ParallaxEngine)
                Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        photo.onCreate(photo.getSurfaceHolder());
        photo.onVisibilityChanged(false);
        // The preference changes while the engine is hidden, and the switch is only expected once
        // the engine is shown again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("background", "mountain").commit();
        photo.onVisibilityChanged(true);
        assertEquals(ParallaxRenderer.readLayers(PathHelper.getThemePath("mountain")), photo.renderer.layerPaths);
        photo.onDestroy();

        String[] videos = {"waves", "ocean"};
        for (String link : videos) {
            File dir = new File(PathHelper.getThemePath(link));
            dir.mkdirs();
            PhotoPreviewTest.write(new File(dir, "infor.txt"), link + ".mp4\n");
            // Each video folder's infor.txt names link.mp4. ShadowMediaPlayer is given media info
            // for that path with a 1000 ms duration and no preparation delay, so it can be set as
            // a data source and played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/" + link + ".mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("video_background", "waves").commit();
        VideoWallpaperService.VideoEngine video = (VideoWallpaperService.VideoEngine)
                Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        // The video engine is started through onSurfaceCreated, with its own holder.
        video.onSurfaceCreated(video.getSurfaceHolder());
        video.onVisibilityChanged(false);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("video_background", "ocean").commit();
        video.onVisibilityChanged(true);
        // After being shown again, the player's data source is ocean's file and it is playing.
        assertEquals(DataSource.toDataSource(PathHelper.getThemePath("ocean") + "/ocean.mp4"), shadowOf(video.mediaPlayer).getDataSource());
        assertTrue(video.mediaPlayer.isPlaying());
    }
}
