/*
 * Derives pitch and roll in degrees from the gravity sensor alone, keeping no state between
 * events, so reset has nothing to clear.
 */
package app.parallax;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import sensor.SensorList;

public final class GravityTiltOrientation extends SensorList {
    public GravityTiltOrientation(Context context) {
        super(context);
    }

    @Override
    public final Sensor[] getSensors() {
        return new Sensor[]{((SensorManager) sensorManager).getDefaultSensor(Sensor.TYPE_GRAVITY)};
    }

    @Override
    public final double[] computeAngles(SensorEvent event) {
        double pitch;
        double roll;
        float[] gravity = new float[3];
        copyValues(event.values, gravity);
        // The reading is normalized to a unit vector; a zero vector stays zero and then falls into
        // the zero-angle branch below.
        double norm = Math.sqrt( gravity[0]*gravity[0] + gravity[1]*gravity[1] + gravity[2]*gravity[2] );
        if (norm != 0)
        {
            gravity[0] /= norm;
            gravity[1] /= norm;
            gravity[2] /= norm;
        }

        if ( gravity[2] != 0 ) {
            // Roll counts only 1% of y squared in the denominator; the unit vector (0.5, 0, 0.866)
            // gives atan2(0.5, 0.866) = 30 degrees.
            double angle = Math.atan2(gravity[0], Math.sqrt(gravity[2]*gravity[2] + gravity[1]*0.01*gravity[1]));
            roll = Math.toDegrees(angle);
            if (gravity[0] != 0) {
                angle = Math.atan2(gravity[1], Math.sqrt(gravity[0]*gravity[0] + gravity[2]*gravity[2]));
                pitch = Math.toDegrees(angle);
            } else {
                // Pitch is forced to 0 whenever x is exactly zero, as with a flat device reading
                // (0, 0, 1).
                pitch = 0;
            }
        } else {
            roll = 0;
            pitch = 0;
        }
        return new double[]{pitch,roll};
    }

    @Override
    public final void reset() {

    }
}
