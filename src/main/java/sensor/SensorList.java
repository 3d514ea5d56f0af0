package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Base of the orientation sources: registers for the sensors a subclass names and keeps the
 * latest angles (degrees) that subclass computes from each event.
 */
public abstract class SensorList implements SensorEventListener {
    public SensorManager sensorManager;
    // latest angles: [0] tilt forward/back, [1] tilt left/right
    public volatile double[] latestAngles = new double[]{0.0, 0.0};
    /**
     * False until the first event arrives; until then latestAngles holds {0, 0}.
     */
    public volatile boolean hasReading;

    public SensorList(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public abstract Sensor[] getSensors();

    public abstract double[] computeAngles(SensorEvent event);

    public abstract void reset();

    /**
     * Copies as many values as both arrays hold.
     */
    public static void copyValues(float[] src, float[] dst) {
        // With mismatched lengths the shorter one wins, e.g. 5 source values into a 3-slot array
        // copy 3, with no exception.
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
    }

    /**
     * Registers for each sensor the device has; true when at least one was registered.
     */
    public boolean register() {
        boolean registered = false;
        for (Sensor sensor : getSensors()) {
            // getSensors may hold null for a sensor the device lacks, and that slot is skipped.
            if (sensor != null) {
                // "|=" keeps one failed registration from hiding another's success.
                registered |= sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        return registered;
    }

    public void unregister() {
        // This drops every sensor registered for this listener at once.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Angles are written before hasReading, so a reader that sees hasReading true also sees
        // these angles.
        latestAngles = computeAngles(event);
        hasReading = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
