/*
 * Hosts the video wallpaper preference screen. onCreate goes full screen without a title, then
 * replaces the window content with a VideoSettingsFragment built from R.xml.video_preferences.
 * Activity results are forwarded to that fragment, and changes to the "sound_key" preference go to
 * a SoundPreferenceListener built with the fragment.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.galberio.parallax.hd.live.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityVideoPixelLiveSettings extends AppCompatActivity {
    public ActivityVideoPixelLiveSettings.VideoSettingsFragment settingsFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Manage view
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features are requested before super.onCreate and before any content exists, since
        // requestWindowFeature throws once content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Load the fragment that will be used
        settingsFragment = new ActivityVideoPixelLiveSettings.VideoSettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing android.R.id.content puts the fragment directly into the window's content
        // area, so no layout file is needed.
        fragmentTransaction.replace(android.R.id.content, settingsFragment);
        fragmentTransaction.commit();
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // settingsFragment is assigned in onCreate, so it is set before any result can arrive.
        settingsFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Preference screen for the video wallpaper settings.
     */
    public static class VideoSettingsFragment extends androidx.preference.PreferenceFragmentCompat {

        public FragmentActivity hostActivity;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Load preferences from XML file
            setPreferencesFromResource(R.xml.video_preferences, rootKey);

            // Kept on the fragment so that listeners built with it can reach the host activity.
            hostActivity = getActivity();
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());

            // video_preferences must define "sound_key"; otherwise findPreference returns null and
            // attaching the listener below throws.
            Preference soundPreference = findPreference("sound_key");

            hostActivity.getSharedPreferences("com.galberio.parallax.hd.live.wallpaper.wallpaper", 0).getBoolean("sound_key", true);

            soundPreference.setOnPreferenceChangeListener(new SoundPreferenceListener(this));
        }
    }
}
