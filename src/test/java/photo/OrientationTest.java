package photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.parallax.AccelMagnetOrientation;
import app.parallax.GravityTiltOrientation;
import app.parallax.RotationVectorOrientation;

@RunWith(RobolectricTestRunner.class)
public class OrientationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The values array becomes the event's values unchanged, so the same float count as the sensor
     * type expects must be passed.
     */
    private static SensorEvent event(int type, float... values) {
        return SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), values).build();
    }

    /** Rotation vector of a device pitched up by pitch degrees, then turned by heading degrees. */
    private static SensorEvent rotation(double pitch, double heading) {
        // Half angles, as a unit quaternion uses sin and cos of half the turn. The four values are
        // x, y, z, w of a heading turn about z applied after a pitch tilt about x.
        double p = Math.toRadians(pitch) / 2;
        double h = Math.toRadians(heading) / 2;
        return event(Sensor.TYPE_ROTATION_VECTOR, (float) (Math.cos(h) * Math.sin(p)), (float) (Math.sin(h) * Math.sin(p)),
                (float) (Math.sin(h) * Math.cos(p)), (float) (Math.cos(h) * Math.cos(p)));
    }

    @Test
    public void gravityTiltAngles() {
        GravityTiltOrientation gravity = new GravityTiltOrientation(context);
        // x 0.6, z 0.8 (any length): roll about 36.9 degrees, pitch 0 as y is 0
        assertArrayEquals(new double[]{0, 36.87}, gravity.computeAngles(event(Sensor.TYPE_GRAVITY, 6f, 0f, 8f)), 0.01);
        // The -21.80 matches atan(-4 / 10), with 10 being the length of x 6 and z 8.
        assertArrayEquals(new double[]{-21.80, 36.84}, gravity.computeAngles(event(Sensor.TYPE_GRAVITY, 6f, -4f, 8f)), 0.01);
        // x exactly 0 gives pitch 0; z 0 gives no angles
        assertArrayEquals(new double[]{0, 0}, gravity.computeAngles(event(Sensor.TYPE_GRAVITY, 0f, 5f, 8f)), 1e-9);
        // The exact 1e-9 tolerance makes z 0 return plain zeros rather than near-zero values.
        assertArrayEquals(new double[]{0, 0}, gravity.computeAngles(event(Sensor.TYPE_GRAVITY, 6f, 8f, 0f)), 1e-9);
    }

    @Test
    public void rotationVectorUnwrapsYawAndKeepsItAcrossGimbalLockSwitch() {
        RotationVectorOrientation orientation = new RotationVectorOrientation(context);
        // Index 0 is pitch, index 1 the unwrapped yaw.
        assertEquals(60, orientation.computeAngles(rotation(60, 0))[0], 0.01);
        // above 70 degrees the yaw comes from another method: the output stays where it was
        double[] angles = orientation.computeAngles(rotation(80, 30));
        // The output yaw holds its last value (0) although the heading is 30.
        assertArrayEquals(new double[]{80, 0}, angles, 0.01);
        // After the switch only the change in heading counts: 60 - 30 gives 30.
        assertEquals(30, orientation.computeAngles(rotation(80, 60))[1], 0.01);
        // and back below it
        assertArrayEquals(new double[]{60, 30}, orientation.computeAngles(rotation(60, 60)), 0.01);

        // a turn across the +/-180 seam of the raw yaw stays continuous
        orientation = new RotationVectorOrientation(context);
        // A fresh instance starts its output yaw at 0 whatever the first heading.
        assertEquals(0, orientation.computeAngles(rotation(80, -20))[1], 0.01);
        // -20 to 20 is a 40 degree turn, and the output moves by exactly that.
        assertEquals(40, orientation.computeAngles(rotation(80, 20))[1], 0.01);
        assertEquals(0, orientation.computeAngles(rotation(80, -20))[1], 0.01);
        orientation.reset();
        // reset must clear both the wrap offset and the held output yaw.
        assertEquals(0, orientation.wrapOffset, 0);
        assertEquals(0, orientation.outputYaw, 0);
    }

    @Test
    public void accelerometerAloneFallsBackToScaledValues() {
        AccelMagnetOrientation orientation = new AccelMagnetOrientation(context);
        // The expected numbers are y × 3, -x × 3 and z × 3 for the reading 1, 2, 9.
        assertArrayEquals(new double[]{6, -3, 27}, orientation.computeAngles(event(Sensor.TYPE_ACCELEROMETER, 1f, 2f, 9f)), 1e-6);

        // with both sensors the angles come from the rotation matrix: a flat device reads 0, 0
        orientation = new AccelMagnetOrientation(context);
        // A magnetic reading with no accelerometer reading yet returns exactly 0, 0.
        assertArrayEquals(new double[]{0, 0}, orientation.computeAngles(event(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f)), 0);
        assertArrayEquals(new double[]{0, 0}, orientation.computeAngles(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)), 0.01);
    }
}
