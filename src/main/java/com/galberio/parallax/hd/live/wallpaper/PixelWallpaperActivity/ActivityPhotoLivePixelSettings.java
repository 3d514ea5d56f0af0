package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;
import androidx.fragment.app.y_2;
import androidx.preference.Preference;

import com.galberio.parallax.hd.live.wallpaper.R;

import f.h_2;

import preview.SeekBarDialog;

/**
 * Hosts the wallpaper settings fragment in place of the window's content view.
 */
public class ActivityPhotoLivePixelSettings extends h_2  {

	public ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment;
    public static final int defaultSensorIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen with no title, like the other screens; the feature request must come before
        // any content is added.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.settingsFragment = new PhotoPreferenceFragment();
        y_2 supportFragmentManager = this.p();
        h0_2 beginTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        beginTransaction.e(android.R.id.content, this.settingsFragment);
        beginTransaction.c();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the fragment; the field is set in onCreate, which always runs
        // before any result arrives.
        this.settingsFragment.C(requestCode, resultCode, data);
    }

    /**
     * Preference screen for top effect, sensor, depth, sensitivity and zoom.
     */
    public static class PhotoPreferenceFragment extends androidx.preference.b_2 {

        public q hostActivity;
        @Override
        public final void l0( String s) {
            m0(R.xml.photo_preferences, s);
            this.hostActivity = i();
            SharedPreferences sharedPreferences = androidx.preference.e_2.a(this.i());
            Preference topEffectInService =  d("top_effect");
            ((Context)this.hostActivity).getSharedPreferences("com.galberio.parallax.hd.live.wallpaper.wallpaper", Context.MODE_PRIVATE).getBoolean("top_effect", true);
            topEffectInService.m =
                    new TopEffectListener(this);

            topEffectInService.n =
                    new ReturnFalseListener();
            String sensorKey = this.y(R.string.sensor_key_preference);
            Preference sensorPreferenceKey = this.d(sensorKey);

            Preference preferenceItem;
            boolean deviceSensorsAvailable = false;
            Context context = this.hostActivity;
            int index = ActivityPhotoLivePixelSettings.defaultSensorIndex;
            String ff = "sensor";
            Object service = context.getSystemService(ff);
            SensorManager sensors = (SensorManager) service;

            // Sensor type 11 is rotation vector and type 9 is gravity; either one is enough to
            // track orientation.
            byte checkUntilJellybean = 11;
            byte checkSensorFusion = 9;
            // Otherwise both accelerometer (1) and magnetic field (2) are required, since && binds
            // tighter than ||.
            if (sensors.getDefaultSensor(checkUntilJellybean) != null
                    || sensors.getDefaultSensor(checkSensorFusion) != null
                    || sensors.getDefaultSensor(1) != null
                    && sensors.getDefaultSensor(2) != null) {
                deviceSensorsAvailable = true;
            }
            // The preference is updated and redrawn only when its stored flag differs from the
            // detected value.
            if (sensorPreferenceKey.x != deviceSensorsAvailable) {
                sensorPreferenceKey.x = deviceSensorsAvailable;
                boolean isSuccess = sensorPreferenceKey.C();
                sensorPreferenceKey.o(isSuccess);
                sensorPreferenceKey.n();
            }
            String preferenceKey = this.y(R.string.depth_key_preference);
            preferenceItem = this.d(preferenceKey);

            DepthPreferenceListener depthListener =
                    new DepthPreferenceListener(this, sharedPreferences);
            preferenceItem.n = depthListener;
            preferenceKey = this.y(R.string.sensitivity_key_preference);
            preferenceItem = this.d(preferenceKey);

            SensitivityPreferenceListener sensListener =
                    new SensitivityPreferenceListener(this, sharedPreferences);
            preferenceItem.n = sensListener;
            preferenceKey = this.y(R.string.zoom_key_preference);
            preferenceItem = this.d(preferenceKey);

            ZoomPreferenceListener zoomListener =
                    new ZoomPreferenceListener(this, sharedPreferences);
            preferenceItem.n = zoomListener;

        }

        /**
         * Opens a seek-bar dialog for an integer stored as a string and saves the chosen value
         * when Set is tapped.
         */
        public final void showSeekBarDialog(SharedPreferences preferences, int keyId, int titleId, int defaultValueId) {
            String key = y(keyId);
            String title = y(titleId);
            String defaultValue = y(defaultValueId);


            // The value is stored as a string; a stored string that is not an integer makes
            // parseInt throw NumberFormatException.
            int currentSdkValue = Integer.parseInt(preferences.getString(key, defaultValue));

            SeekBarDialog alphaSeekBarDialog =
                    new SeekBarDialog(this.hostActivity);
            alphaSeekBarDialog.a.d = title;
            alphaSeekBarDialog.value = currentSdkValue;
            alphaSeekBarDialog.updateValueText(currentSdkValue);
            // Progress is set after value so the bar, the text and the field all start at the
            // stored number.
            alphaSeekBarDialog.seekBar.setProgress(alphaSeekBarDialog.value);
            SavePreferenceListener saveListener =
                    new SavePreferenceListener(preferences,
                            key, alphaSeekBarDialog);
            AlertController.b_2 params = alphaSeekBarDialog.a;
            params.g = params.a.getText(R.string.common_set);
            params.h = saveListener;
            NoOpClickListener cancelListener =
                    new NoOpClickListener();
            params = alphaSeekBarDialog.a;
            params.i = params.a.getText(R.string.common_cancel);
            alphaSeekBarDialog.a.j = cancelListener;
            alphaSeekBarDialog.a().show();
            }
        }

}
