/*
 * Turns accelerometer and magnetometer events into orientation angles. Each event fills that
 * sensor's latest-reading buffer and pushes it into its SmoothingFilter. Once both sensors have
 * reported, the two filter averages build a rotation matrix, which the inherited toEulerAngles
 * turns into {pitch, yaw} while updating its yaw state. Until a magnetic reading arrives,
 * accelerometer events return scaled raw values instead.
 */
package app.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import preview.SmoothingFilter;

public final class AccelMagnetOrientation extends RotationVectorOrientation {
    public final SmoothingFilter accelFilter = new SmoothingFilter();
    public final SmoothingFilter magnetFilter = new SmoothingFilter();
    /**
     * Returned unchanged when no new angles are computed, for example before any accelerometer
     * event or when getRotationMatrix fails.
     */
    public double[] angles = new double[]{0.0, 0.0};
    public float[] magnetValues;
    public float[] accelValues;

    public AccelMagnetOrientation(Context context) {
        super(context);
    }

    @Override
    public final Sensor[] getSensors() {
        return new Sensor[]{((SensorManager)sensorManager).getDefaultSensor(Sensor.TYPE_ACCELEROMETER), ((SensorManager) sensorManager).getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)};
    }

    @Override
    public final double[] computeAngles(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelValues = new float[3];
            copyValues(event.values, accelValues);
            accelFilter.push(accelValues);
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetValues = new float[3];
            copyValues(event.values, magnetValues);
            magnetFilter.push(magnetValues);
        }
        if (magnetValues != null && accelValues != null) {
            float R[] = new float[9];
            // getRotationMatrix returns false when it cannot build a matrix, and the previous
            // angles are then kept.
            if (SensorManager.getRotationMatrix(R, null, accelFilter.average(), magnetFilter.average())) {
                angles = super.toEulerAngles(R);
            }
        }
        // without a magnetometer, fall back to scaled raw accelerometer values
        if (magnetValues == null && accelValues != null) {
            float[] values = event.values.clone();
            // Returns three values rather than two: a reading of (1, 2, 9.8) gives {6, -3, 29.4}.
            angles = new double[]{3*values[1], -3*values[0], 3*values[2]};
        }

        return angles;
    }
}
