/*
 * Runs a full-screen splash screen. It bounces the logo, sets up the title text and a spinner, and
 * after six seconds swaps the spinner for a hidden button. A click on that button checks the image
 * or storage permission for the running API level. Without it, the intro screen opens. With it,
 * the main launcher opens, first showing an app-open ad when the Application object is a
 * MyApplication.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.kiprotich.japheth.TextAnim;
import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import i3.c_2;

public class ActivityFirstSplashScreen extends AppCompatActivity {

    /**
     * Set once in onCreate from the layout; the delayed Runnable and the click listener read them
     * later, so they must be assigned before either runs.
     */
    public TextAnim titleWriter;
    public AppCompatButton letsGoButton;
    public AppCompatImageView logoImage;
    public SpinKitView loadingView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, because features can't be requested
        // once content is added; 1 is Window.FEATURE_NO_TITLE.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; passing it as both the flags and the
        // mask turns on only that bit and leaves the other window flags as they are.
        int fullscreenFlag = 1024;
        window.setFlags(fullscreenFlag, fullscreenFlag);
        this.setContentView(R.layout.activity_splash_screen);
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.image_bounce_anim);
        this.titleWriter = (TextAnim) this.findViewById(R.id.textWriter);
        this.letsGoButton = (AppCompatButton) this.findViewById(R.id.LetsGOAppClick);
        this.logoImage = (AppCompatImageView) this.findViewById(R.id.PixelLogoWallpaper);
        this.loadingView = (SpinKitView) this.findViewById(R.id.spin_kit);

        c_2 spinnerSprite = new c_2();
        this.loadingView.setIndeterminateDrawable(spinnerSprite);

        this.logoImage.startAnimation(bounceAnimation);

        // 8 is View.GONE, so the button takes no space and can't be tapped until the delayed task
        // below shows it.
        this.letsGoButton.setVisibility(8);
        TextAnim writer = this.titleWriter;

        // These TextAnim members are all assigned before writer.i() is called, and the title
        // string goes into z.
        writer.i.setStrokeWidth(5.0F);
        writer.i.setColor(-1);
        writer.B = 2;
        writer.p = (float)15;
        writer.r = (float)15;
        writer.z = "PARALLAX LIVE WALLPAPER";
        writer.i();
        // A Handler built with no argument uses the calling thread's looper, here the main thread,
        // so the Runnable may touch views.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public final void run() {
                AppCompatButton v = ActivityFirstSplashScreen.this.letsGoButton;
                v.setVisibility(View.VISIBLE);
                SpinKitView spinner = ActivityFirstSplashScreen.this.loadingView;
                spinner.setVisibility(View.GONE);
            }
        };


        // Six seconds (6000 ms) after onCreate, the button appears and the spinner is removed.
        handler.postDelayed(r, 6000);
        AppCompatButton button = this.letsGoButton;

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent;
                // API 33 and up checks READ_MEDIA_IMAGES, and API 23 to 32 checks
                // WRITE_EXTERNAL_STORAGE; below 23 neither branch runs, so a click does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    int permissionState = ActivityFirstSplashScreen.this.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");

                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when access is held, so
                    // any other value sends the user to the intro screen; this activity isn't
                    // finished and stays on the back stack.
                    if (permissionState != 0) {
                        intent = new Intent(ActivityFirstSplashScreen.this, ActivityIntroScreenSplash.class);
                        ActivityFirstSplashScreen.this.startActivity(intent);
                    } else {
                        Application application = ActivityFirstSplashScreen.this.getApplication();
                        // When the Application isn't a MyApplication, the ad step is skipped;
                        // otherwise the launcher opens only from onAdClosed.
                        if (!(application instanceof MyApplication)) {
                            intent = new Intent(ActivityFirstSplashScreen.this, ActivityMainScreenLauncher.class);
                            ActivityFirstSplashScreen.this.startActivity(intent);
                        } else {
                            ((MyApplication) application).showAppOpenAd(ActivityFirstSplashScreen.this, new MyApplication.ReadyCallback() {
                                @Override
                                public final void onAdClosed() {
                                    Intent mainIntent = new Intent(ActivityFirstSplashScreen.this, ActivityMainScreenLauncher.class);
                                    ActivityFirstSplashScreen.this.startActivity(mainIntent);
                                }
                            });
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // Same flow as the API 33 branch, with the older storage permission in place
                    // of the media one.
                    int permissionState = ActivityFirstSplashScreen.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (permissionState != 0) {
                        intent = new Intent(ActivityFirstSplashScreen.this, ActivityIntroScreenSplash.class);
                        ActivityFirstSplashScreen.this.startActivity(intent);
                    } else {
                        Application application = ActivityFirstSplashScreen.this.getApplication();
                        if (!(application instanceof MyApplication)) {
                            intent = new Intent(ActivityFirstSplashScreen.this, ActivityMainScreenLauncher.class);
                            ActivityFirstSplashScreen.this.startActivity(intent);
                        } else {
                            ((MyApplication) application).showAppOpenAd(ActivityFirstSplashScreen.this, new MyApplication.ReadyCallback() {
                                @Override
                                public final void onAdClosed() {
                                    Intent mainIntent = new Intent(ActivityFirstSplashScreen.this, ActivityMainScreenLauncher.class);
                                    ActivityFirstSplashScreen.this.startActivity(mainIntent);
                                }
                            });
                        }
                    }
                }

            }
        });
    }
}
