package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;
import androidx.fragment.app.y_2;
import androidx.preference.Preference;

import com.galberio.parallax.hd.live.wallpaper.R;

import f.h_2;

/**
 * Settings screen for the video wallpaper, hosting VideoSettingsFragment full screen in
 * android.R.id.content.
 */
public class ActivityVideoPixelLiveSettings extends h_2 {
    public ActivityVideoPixelLiveSettings.VideoSettingsFragment settingsFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Manage view
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // super.onCreate comes after the window feature request and the flags, matching the order
        // required before content is attached.
        super.onCreate(savedInstanceState);
        // Load the fragment that will be used
        settingsFragment = new ActivityVideoPixelLiveSettings.VideoSettingsFragment();
        y_2 fragmentManager = p();
        h0_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.e(android.R.id.content, settingsFragment);
        fragmentTransaction.c();
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the fragment can react to activities it started. The field is
        // always set in onCreate before any result can arrive.
        settingsFragment.C(requestCode, resultCode, data);
    }

    /**
     * Preference screen for the video wallpaper settings.
     */
    public static class VideoSettingsFragment extends androidx.preference.b_2 {

        public q hostActivity;

        @Override
        public final void l0(String rootKey) {
            // Load preferences from XML file
            m0(R.xml.video_preferences, rootKey);

            hostActivity = i();
            androidx.preference.e_2.a(i());

            // This is null if video_preferences has no "sound_key" entry, in which case the
            // assignment below throws.
            Preference soundPreference = d("sound_key");

            // The stored value is read, but the result is discarded.
            hostActivity.getSharedPreferences("com.galberio.parallax.hd.live.wallpaper.wallpaper", 0).getBoolean("sound_key", true);

            soundPreference.m = new SoundPreferenceListener(this);
        }
    }
}
