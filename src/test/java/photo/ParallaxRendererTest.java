/*
 * Checks ParallaxRenderer at two levels. One test writes settings into both preference files, then
 * drives the renderer through loadPreferences, gravity events and onPause while watching its
 * fields and the sensor listener. The other test calls the static helpers for layer factor, scale,
 * offset and crop with fixed numbers. The theme folder and the gravity sensor come from
 * PhotoPreviewTest's helpers, so the renderer finds two layers and a tilt source.
 */
package photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.parallax.GravityTiltOrientation;
import app.parallax.ParallaxRenderer;

@RunWith(RobolectricTestRunner.class)
public class ParallaxRendererTest {

    @Test
    public void loadPreferencesReadsSettingsAndDrivesTiltListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PhotoPreviewTest.makeTheme(context, "t1");
        SensorManager sensorManager = PhotoPreviewTest.addGravitySensor(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Settings are stored as strings in the default preferences; loadPreferences must turn
        // them into the ints checked below.
        preferences.edit().putString("depth", "80").putString("sensitivity", "30").putString("zoom", "10").commit();
        // The top effect flag lives in its own wallpaper preferences file, not in the default one.
        context.getSharedPreferences(ParallaxRenderer.WALLPAPER_PREFERENCES, 0).edit().putBoolean("top_effect", false).commit();

        ParallaxRenderer renderer = new ParallaxRenderer(context, "t1");
        // With a gravity sensor on the device, the renderer takes GravityTiltOrientation as its
        // tilt source.
        assertTrue(renderer.tiltSensors instanceof GravityTiltOrientation);
        renderer.loadPreferences();
        assertEquals(80, renderer.depth);
        assertEquals(30, renderer.sensitivity);
        assertEquals(10, renderer.zoom);
        assertFalse(renderer.topEffect);
        assertTrue(renderer.sensorEnabled);
        assertTrue(shadowOf(sensorManager).hasListener(renderer.tiltSensors));

        // tilt is measured from the first reading and smoothed (alpha 0.2)
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        // The first reading, a flat device, becomes the zero point, so the tilt reads 0, 0.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{0f, 0f, 9.81f}).build());
        assertArrayEquals(new double[]{0, 0}, renderer.currentTilt(), 1e-6);
        float sin = (float) Math.sin(Math.toRadians(30)) * 9.81f;
        float cos = (float) Math.cos(Math.toRadians(30)) * 9.81f;
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{sin, 0f, cos}).build());
        // A 30 degree roll, smoothed with alpha 0.2 starting from 0, gives 0.2 × 30 = 6.
        assertEquals(6.0, renderer.currentTilt()[1], 1e-3);

        // onPause unregisters the listener; with the sensor preference then off, loadPreferences
        // must not register it again.
        renderer.onPause();
        assertFalse(renderer.sensorEnabled);
        assertFalse(shadowOf(sensorManager).hasListener(renderer.tiltSensors));
        preferences.edit().putBoolean("sensor", false).commit();
        renderer.loadPreferences();
        assertFalse(renderer.sensorEnabled);
        assertFalse(shadowOf(sensorManager).hasListener(renderer.tiltSensors));
    }

    @Test
    public void offsetsAndScale() {
        // deeper layers shift more; the top effect turns the front layer against the others
        assertEquals(1f, ParallaxRenderer.layerFactor(0, 3, false), 0f);
        // Three layers step the factor down by 0.5 from index 0 to the last. With the top effect,
        // the last layer goes to -1, but a single layer stays at 1.
        assertEquals(0.5f, ParallaxRenderer.layerFactor(1, 3, false), 0f);
        assertEquals(0f, ParallaxRenderer.layerFactor(2, 3, false), 0f);
        assertEquals(-1f, ParallaxRenderer.layerFactor(2, 3, true), 0f);
        assertEquals(1f, ParallaxRenderer.layerFactor(0, 1, true), 0f);

        // Scale grows by 0.25 for every 50 points of zoom, starting from 1.1 at 0.
        assertEquals(1.1f, ParallaxRenderer.layerScale(0), 1e-6f);
        assertEquals(1.35f, ParallaxRenderer.layerScale(50), 1e-6f);
        assertEquals(1.6f, ParallaxRenderer.layerScale(100), 1e-6f);

        // angle x sensitivity x depth x layer factor, kept within the zoom margin
        assertEquals(0.05f, ParallaxRenderer.layerOffset(10, 50, 50, 1f, 1.35f), 1e-6f);
        // A factor of -0.5 halves the offset and flips its sign, and zero sensitivity gives no
        // shift. At ±90 degrees with both settings at 100, the offset is ±0.1, the margin that a
        // 1.1 scale leaves.
        assertEquals(-0.025f, ParallaxRenderer.layerOffset(10, 50, 50, -0.5f, 1.35f), 1e-6f);
        assertEquals(0f, ParallaxRenderer.layerOffset(10, 0, 50, 1f, 1.35f), 1e-6f);
        assertEquals(0.1f, ParallaxRenderer.layerOffset(90, 100, 100, 1f, 1.1f), 1e-6f);
        assertEquals(-0.1f, ParallaxRenderer.layerOffset(-90, 100, 100, 1f, 1.1f), 1e-6f);

        // A 200 by 100 source into a 100 by 100 target scales x by 2 and keeps y at 1; the taller
        // source gives the mirror result.
        assertArrayEquals(new float[]{2f, 1f}, ParallaxRenderer.cropScale(200, 100, 100, 100), 1e-6f);
        assertArrayEquals(new float[]{1f, 2f}, ParallaxRenderer.cropScale(100, 200, 100, 100), 1e-6f);
    }
}
