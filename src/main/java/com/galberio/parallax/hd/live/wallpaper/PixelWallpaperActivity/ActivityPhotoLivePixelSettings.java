/*
 * Hosts the wallpaper settings as a preference fragment placed in the activity's content view. The
 * fragment attaches listeners to the top-effect, depth, sensitivity and zoom preferences. It
 * enables the sensor preference only when the device reports suitable motion sensors.
 * showSeekBarDialog edits one integer held as a string in SharedPreferences and writes it only
 * when the set button is pressed. Activity results are forwarded to the fragment.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.galberio.parallax.hd.live.wallpaper.R;


import preview.ProgressSliderDialog;

public class ActivityPhotoLivePixelSettings extends AppCompatActivity  {

	/**
	 * onActivityResult uses this to pass results on; onCreate sets it before any result can
	 * arrive.
	 */
	public ActivityPhotoLivePixelSettings.PhotoPreferenceFragment settingsFragment;
    public static final int defaultSensorIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN, set before any content is added.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.settingsFragment = new PhotoPreferenceFragment();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // android.R.id.content is the activity's root content view, so the fragment fills the
        // screen without a layout file of its own.
        beginTransaction.replace(android.R.id.content, this.settingsFragment);
        beginTransaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; this relies on settingsFragment having been set in
        // onCreate.
        this.settingsFragment.onActivityResult(requestCode, resultCode, data);
    }

    public static class PhotoPreferenceFragment extends PreferenceFragmentCompat {

        public FragmentActivity hostActivity;
        @Override
        public final void onCreatePreferences(Bundle bundle, String s) {
            // Preferences must be inflated before any findPreference call; each lookup below gives
            // null if its key is absent from photo_preferences, and the next method call on it
            // would then throw.
            setPreferencesFromResource(R.xml.photo_preferences, s);
            this.hostActivity = getActivity();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
            Preference topEffectInService =  findPreference("top_effect");
            ((Context)this.hostActivity).getSharedPreferences("com.galberio.parallax.hd.live.wallpaper.wallpaper", Context.MODE_PRIVATE).getBoolean("top_effect", true);
            topEffectInService.setOnPreferenceChangeListener(
                    new TopEffectListener(this));

            topEffectInService.setOnPreferenceClickListener(
                    new ReturnFalseListener());
            String sensorKey = this.getString(R.string.sensor_key_preference);
            Preference sensorPreferenceKey = this.findPreference(sensorKey);

            Preference preferenceItem;
            boolean deviceSensorsAvailable = false;
            Context context = this.hostActivity;
            int index = ActivityPhotoLivePixelSettings.defaultSensorIndex;
            String ff = "sensor";
            // "sensor" is Context.SENSOR_SERVICE, so the service is the SensorManager.
            Object service = context.getSystemService(ff);
            SensorManager sensors = (SensorManager) service;

            // 11 is Sensor.TYPE_ROTATION_VECTOR and 9 is TYPE_GRAVITY; 1 and 2 below are
            // TYPE_ACCELEROMETER and TYPE_MAGNETIC_FIELD.
            byte checkUntilJellybean = 11;
            byte checkSensorFusion = 9;
            // && binds tighter than ||, so the test reads rotation vector OR gravity OR
            // (accelerometer AND magnetometer); a device with only an accelerometer fails it.
            if (sensors.getDefaultSensor(checkUntilJellybean) != null
                    || sensors.getDefaultSensor(checkSensorFusion) != null
                    || sensors.getDefaultSensor(1) != null
                    && sensors.getDefaultSensor(2) != null) {
                deviceSensorsAvailable = true;
            }
            // setEnabled is called only when the state differs, and the preference ends up enabled
            // exactly when the sensor test passed.
            if (sensorPreferenceKey.isEnabled() != deviceSensorsAvailable) {
                sensorPreferenceKey.setEnabled(deviceSensorsAvailable);
            }
            String preferenceKey = this.getString(R.string.depth_key_preference);
            preferenceItem = this.findPreference(preferenceKey);

            // The depth, sensitivity and zoom listeners each get this fragment and the same
            // default SharedPreferences.
            DepthPreferenceListener depthListener =
                    new DepthPreferenceListener(this, sharedPreferences);
            preferenceItem.setOnPreferenceClickListener(depthListener);
            preferenceKey = this.getString(R.string.sensitivity_key_preference);
            preferenceItem = this.findPreference(preferenceKey);

            SensitivityPreferenceListener sensListener =
                    new SensitivityPreferenceListener(this, sharedPreferences);
            preferenceItem.setOnPreferenceClickListener(sensListener);
            preferenceKey = this.getString(R.string.zoom_key_preference);
            preferenceItem = this.findPreference(preferenceKey);

            ZoomPreferenceListener zoomListener =
                    new ZoomPreferenceListener(this, sharedPreferences);
            preferenceItem.setOnPreferenceClickListener(zoomListener);

        }

        /**
         * Reads the stored string under the key from keyId, falling back to the string from
         * defaultValueId, parses it, and seeds the slider dialog with it. Only the set button
         * writes back, through SavePreferenceListener, and cancel does nothing. For example, a
         * stored "40" opens the slider at 40.
         */
        public final void showSeekBarDialog(SharedPreferences preferences, int keyId, int titleId, int defaultValueId) {
            String key = getString(keyId);
            String title = getString(titleId);
            String defaultValue = getString(defaultValueId);


            // parseInt throws NumberFormatException unless the stored or default string is a plain
            // integer, so both must hold only digits.
            int currentSdkValue = Integer.parseInt(preferences.getString(key, defaultValue));

            ProgressSliderDialog alphaSeekBarDialog =
                    new ProgressSliderDialog(this.hostActivity);
            alphaSeekBarDialog.setTitle(title);
            alphaSeekBarDialog.progress = currentSdkValue;
            alphaSeekBarDialog.updateLabel(currentSdkValue);
            // The bar is set after progress so the bar, the text and the field all start at the
            // stored number.
            alphaSeekBarDialog.seekBar.setProgress(alphaSeekBarDialog.progress);
            // The listener reads dialog.progress when the button is pressed rather than now, so it
            // saves whatever progress holds at that moment.
            SavePreferenceListener saveListener =
                    new SavePreferenceListener(preferences,
                            key, alphaSeekBarDialog);
            alphaSeekBarDialog.setPositiveButton(R.string.common_set, saveListener);
            NoOpClickListener cancelListener =
                    new NoOpClickListener();
            alphaSeekBarDialog.setNegativeButton(R.string.common_cancel, cancelListener);
            alphaSeekBarDialog.create().show();
            }
        }

}
