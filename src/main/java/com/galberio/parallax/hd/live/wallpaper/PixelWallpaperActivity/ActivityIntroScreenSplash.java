/*
 * Builds a three-page intro: two g_2 pages configured through argument Bundles with a
 * ColorSettingsFragment between them, each passed to w() in turn, and an AlphaPageTransformer
 * stored in N.b. The z() override shows the app-open ad through MyApplication; once it closes, it
 * opens the main launcher and finishes this screen.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.R;

import j8.a_2;
import j8.g_2;

import preview.ColorSettingsFragment;

public class ActivityIntroScreenSplash extends a_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.B.n0 = true;
        this.N.b = new AlphaPageTransformer();
        g_2 slide1=new g_2();
        Bundle args1=new Bundle();
        // The colour and image entries are resource IDs, not resolved colours or bitmaps, and both
        // permission arrays are set to null.
        args1.putInt("background_color",R.color.first_slide_background);
        args1.putInt("buttons_color", R.color.first_slide_buttons);
        args1.putInt("image",R.drawable.livewallthreedicon);
        args1.putString("title","Set as Live Wallpaper");
        args1.putString("description","Would you try?");
        args1.putStringArray("needed_permission",null);
        args1.putStringArray("possible_permission",null);
        slide1.setArguments(args1);
        w(slide1);


        // This page takes no argument Bundle, unlike the two g_2 pages.
        ColorSettingsFragment slide2=new ColorSettingsFragment();
        w(slide2);


        g_2 slide3=new g_2();
        Bundle args3=new Bundle();
        args3.putInt("background_color",R.color.third_slide_background);
        args3.putInt("buttons_color", R.color.third_slide_buttons);
        args3.putInt("image",R.drawable.permissionaccessicon);
        args3.putString("title","Storage Permission Needed");
        args3.putString("description","For run app Smoothly and Effective");
        args3.putStringArray("needed_permission",null);
        args3.putStringArray("possible_permission",null);
        slide3.setArguments(args3);
        w(slide3);


    }

    @Override
    public final void z() {
        // When the Application isn't a MyApplication, the launcher is started and this activity
        // finished without an ad.
        Application application = this.getApplication();
        if (!(application instanceof MyApplication)) {
            this.startActivity(new Intent(this, ActivityMainScreenLauncher.class));
            this.finish();
        }

        ((MyApplication) application).showAppOpenAd(this, new MyApplication.ReadyCallback() {
            @Override
            public final void onAdClosed() {
                // Calling finish() after startActivity removes the intro from the back stack, so
                // Back from the launcher doesn't return here.
                Context packageContext = ActivityIntroScreenSplash.this;
                Class<?> cls = ActivityMainScreenLauncher.class;
                Intent intent = new Intent(packageContext, cls);
                ActivityIntroScreenSplash.this.startActivity(intent);
                ActivityIntroScreenSplash.this.finish();
            }
        });
    }
}
