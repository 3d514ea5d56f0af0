/*
 * Converts a rotation matrix into {pitch, yaw} in degrees and keeps yaw continuous. Below a 70
 * degree pitch, yaw comes straight from the matrix; at or above that pitch, the matrix is remapped
 * and yaw is taken from getOrientation's azimuth. Fields carry state between calls: the last raw
 * yaw for wrap detection, the cumulative wrap offset, and a zero offset that stops yaw from
 * jumping when the method switches. reset zeroes the offsets, the last output and the last pitch.
 */
package app.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import sensor.SensorList;

public class RotationVectorOrientation extends SensorList {

    public double outputYaw;
    public double lastPitch;
    public double zeroOffset;
    public double wrapOffset;
    public double lastYawRaw;
    public RotationVectorOrientation(Context context) {
        super(context);
    }

    @Override
    public Sensor[] getSensors() {
        return new Sensor[]{((SensorManager) sensorManager).getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)};
    }

    @Override
    public double[] computeAngles(SensorEvent eventR) {
        float rotationValues[] = new float[4];
        copyValues(eventR.values, rotationValues);

        float[] R2 = new float[9];
        SensorManager.getRotationMatrixFromVector(R2, rotationValues);
        return toEulerAngles(R2);
    }

    public final double[] toEulerAngles(float R2[])
    {
        SensorManager.remapCoordinateSystem(R2, SensorManager.AXIS_X, SensorManager.AXIS_Y, R2);

        // asin keeps pitch within -90 to 90 degrees.
        double pitch = Math.toDegrees(Math.asin(R2[7]));

        float orientation[] = new float[3];

        double rawYaw;
        boolean nearGimbalLock = pitch >= GIMBAL_LOCK_HYSTERESIS;
        if ( !nearGimbalLock )
        {
            rawYaw = Math.toDegrees( Math.atan2( -R2[6], Math.abs(R2[8])));
        }
        else
        {
            SensorManager.remapCoordinateSystem(R2, SensorManager.AXIS_Y, SensorManager.AXIS_Z, R2);
            SensorManager.getOrientation(R2, orientation);
            rawYaw = -Math.toDegrees(orientation[0]);
        }

        // detect yaw discontinuity at +/-180 degrees and
        // keep track of the cumulative turn offset

        if ( lastYawRaw > 150 && rawYaw < -150 )
            wrapOffset += 360;
        else if ( lastYawRaw < -150 && rawYaw > 150 )
            wrapOffset -= 360;
        // For example, a last raw yaw of 170 followed by -175 crosses +180, so wrapOffset gains
        // 360 and yaw becomes 185.
        lastYawRaw = rawYaw;

        // correct the raw yaw value by adding the cumulative turn offset

        double yaw = rawYaw + wrapOffset;

        // set a new zero offset for the yaw value whenever pitch
        // crosses the hysteresis angle in either direction

        if ( (lastPitch < GIMBAL_LOCK_HYSTERESIS && pitch >= GIMBAL_LOCK_HYSTERESIS) || (!nearGimbalLock && lastPitch >= GIMBAL_LOCK_HYSTERESIS) )
            zeroOffset = yaw - outputYaw;

        // correct the yaw value by subtracting the zero offset

        double yaw2 = yaw - zeroOffset;
        // Storing the output lets a later switch set zeroOffset = yaw - outputYaw, so the first
        // yaw after pitch crosses 70 degrees equals the last yaw before it.
        outputYaw = yaw2;
        lastPitch = pitch;

        return new double[]{pitch, yaw2};
    }
    
    @Override
    public final void reset()
    {
        outputYaw = 0.0;
        lastPitch = 0.0;
        zeroOffset = 0.0;
        wrapOffset = 0.0;
    }
    
    /**
     * The pitch, in degrees, at which yaw switches between its two calculation methods.
     */
    private static final float GIMBAL_LOCK_HYSTERESIS = 70;
}
