package photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import androidx.preference.PreferenceManager;

import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {

    @Test
    public void engineRendersStoredThemeAndStopsSensorsWhenHidden() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = PhotoPreviewTest.makeTheme(context, "t2");
        SensorManager sensorManager = PhotoPreviewTest.addGravitySensor(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("background", "t2").commit();

        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        MyWallpaperService.ParallaxEngine engine = (MyWallpaperService.ParallaxEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals("t2", engine.renderer.themeLink);
        assertEquals(new File(dir, "layer1.png").getPath(), engine.renderer.layerPaths.get(1));

        engine.onVisibilityChanged(true);
        assertTrue(engine.renderer.sensorEnabled);
        assertTrue(shadowOf(sensorManager).hasListener(engine.renderer.tiltSensors));
        engine.onVisibilityChanged(false);
        assertFalse(engine.renderer.sensorEnabled);
        assertFalse(shadowOf(sensorManager).hasListener(engine.renderer.tiltSensors));
        engine.onDestroy();
    }
}
