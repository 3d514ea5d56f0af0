/*
 * Builds a phone-style live preview of a parallax wallpaper entirely in code. A blurred copy of
 * the item's "icon_theme.jpg" fills the background, and a rounded card holds a GL surface driven
 * by ParallaxRenderer for the "source_link" extra, with a device mockup drawn over it. An adaptive
 * banner ad sits in a strip alongside two gradient buttons: one opens the photo settings screen,
 * the other stores the source under the "background" preference and launches the system
 * live-wallpaper picker with request code 18, whose OK result onActivityResult answers with a
 * confirmation dialog. onPause unregisters the renderer's tilt sensor listener, and onResume asks
 * the renderer to reload its preferences. A first-run guide dialog appears while the
 * "huongdan_daxem" flag in the package-named preferences is false.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.MyWallpaperService;
import com.galberio.parallax.hd.live.wallpaper.R;

import preview.PhotoBlurTransformation;

import androidx.appcompat.app.AppCompatActivity;

import app.parallax.ParallaxRenderer;
import parallax.ParallaxSurfaceView;
import sensor.SensorList;

import app.ui.PhotoPreviewDialogDismissListener;
import app.ui.PhotoPreviewGuideClickListener;

import storage.PathHelper;

import app.livewallpaper.download.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class ActivityPreviewPhotoLiveWallPaper extends AppCompatActivity {

    // screen size in pixels
    public static int screenHeight;
    /**
     * Static, so the values from the most recent onCreate are shared by every instance; nearly
     * every size below is a fraction of these two, e.g. a 1080-pixel width gives the
     * 756-pixel-wide card.
     */
    public static int screenWidth;
    /**
     * Anchored adaptive size computed in onCreate; its pixel height sizes the ad strip and is
     * added into the placement arguments of both buttons.
     */
    public AdSize adSize;
    public AdView bannerAdView;

    public CardView cardView;
    /**
     * Holds this activity so the anonymous click listeners can reach it; it is assigned in
     * onCreate before either listener is attached.
     */
    public ActivityPreviewPhotoLiveWallPaper activity;
    public FrameLayout cardContainer;
    public LinearLayout mainLinearLayout;
    public FrameLayout rootLayout;
    /**
     * First-run guide dialog; any instance already held is dismissed and dropped before a new one
     * is built.
     */
    public Dialog guideDialog;
    public ScrollView scrollView;
    /**
     * The "source_link" extra, assigned near the end of onCreate; the Set as Wallpaper listener
     * reads the field at click time, so it sees this value even though the listener is attached
     * earlier.
     */
    public String sourceLink;
    /**
     * Confirmation dialog built in onActivityResult, replaced the same way as guideDialog.
     */
    public Dialog resultDialog;
    /**
     * Owns the renderer; onPause and onResume reach the renderer through it, which is why they
     * test it for null first.
     */
    public ParallaxSurfaceView surfaceView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window calls are wrapped so that an exception from any of them is only logged and
        // onCreate still goes on to inflate the layout.
        try {
            Window window = this.getWindow();
            // Window features must be requested before setContentView, which is why this block
            // precedes it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#131313"));
            window.setNavigationBarColor(Color.parseColor("#131313"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_preview_live_wallpaper);
        // API level 26 is the only level that skips the orientation request; on every other level
        // the orientation is reset to unspecified.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Raw display size in pixels; it fills the static fields that every later size is scaled
        // from.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        rootLayout = findViewById(R.id.layoutMainFrameRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        mainLinearLayout = new LinearLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mainLinearLayout.setLayoutParams(params);
        rootLayout.addView(mainLinearLayout);
        FrameLayout frameLayout = new FrameLayout(this);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, -1, 0.94f);
        frameParams.gravity = Gravity.TOP;
        frameLayout.setLayoutParams(frameParams);
        mainLinearLayout.addView(frameLayout);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -1, 0.06f);
        scrollView = new ScrollView(this);
        scrollView.setLayoutParams(scrollParams);
        mainLinearLayout.addView(scrollView);
        scrollView.setVerticalScrollBarEnabled(false);
        // Background image sized 1.2 times the screen, e.g. 1080x1920 gives 1296x2304, so it
        // overfills the root on both axes.
        ImageView myImageView = FileUtils.createImageView(this, (int) (screenWidth * 1.2), (int) (screenHeight * 1.2));
        rootLayout.addView(myImageView);

        // Theme image path resolved against the source link; both blurred images load this same
        // file.
        String image_icheme = PathHelper.resolve(getIntent().getStringExtra("source_link"), "icon_theme.jpg");

        RequestOptions options2 = new RequestOptions();
        options2.dontAnimate();
        // Decodes at 113x200 before the blur and center crop, so the blur runs on a small bitmap
        // that the oversized view then scales up.
        options2.override(113, 200);
        options2.transform(new PhotoBlurTransformation(20, 4), new CenterCrop());


        Glide.with(this).load(image_icheme).apply(options2).into(myImageView);

        activity = this;
        // The card frame is 0.7 of the width and twice that tall (width divided by 0.5): a
        // 1080-pixel width gives 756x1512, which matches the GL surface's 18:9 size set further
        // down.
        cardContainer = FileUtils.createSizedFrame(this, (int) (screenHeight * 0.01), (int) (screenWidth * 0.7), (int) (screenWidth * 0.7 / 0.5));
        rootLayout.addView(cardContainer);
        cardView = new CardView(this, null);
        FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(-1, -1);
        cardViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardView.setLayoutParams(cardViewParams);
        // Corner radius is 9% and elevation 1% of the width, e.g. 97 and 10 pixels at 1080.
        cardView.setRadius((int) (screenWidth * 0.09));
        cardView.setElevation((int) (screenWidth * 0.01));
        cardContainer.addView(cardView);
        String image_mockup = PathHelper.resolve(getIntent().getStringExtra("source_link"), "icon_theme.jpg");

        ImageView myImage_mockup = FileUtils.createImageView(this, -1, -1);
        RequestOptions options3 = new RequestOptions();
        options3.transform(new PhotoBlurTransformation(25, 1), new CenterCrop());
        Glide.with(this).load(image_mockup).apply(options3).into(myImage_mockup);


        Display s = getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        s.getMetrics(dm);
        // The adaptive banner width must be given in dp, so pixels are divided by density: 1080
        // pixels at density 3 gives 360.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (dm.widthPixels / dm.density));
        // The strip is exactly as tall as the chosen ad size; the ad is centered at its top on the
        // same dark color used for the system bars.
        FrameLayout frameLayout2 = FileUtils.createSizedFrame(this, (int) (screenHeight * 0), screenWidth, adSize.getHeightInPixels(this));
        rootLayout.addView(frameLayout2);
        bannerAdView = new AdView(this);
        FrameLayout.LayoutParams adviewparam = new FrameLayout.LayoutParams(
                -2, -2);
        adviewparam.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
        bannerAdView.setLayoutParams(adviewparam);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        bannerAdView.setAdSize(adSize);
        frameLayout2.addView(bannerAdView);
        frameLayout2.setBackgroundColor(Color.parseColor("#131313"));

        BaseAdView adView = bannerAdView;
        AdRequest.Builder builder;
        builder = new AdRequest.Builder();

        // An empty builder gives a request with no extra targeting.
        adView.loadAd(new AdRequest(builder));

        // Both buttons get the same size arguments: a 1260:170 box whose width term is 0.045 of
        // the screen height scaled by that ratio (86.4*1260/170 gives 640 at 1920) and whose
        // height is 0.055 of it (105). Only the second argument differs, ad height plus 10% here
        // versus 3% for the other button.
        FrameLayout frame1 = FileUtils.createLayout(this, 0, (int) (adSize.getHeightInPixels(this) + (screenHeight * 0.10)), (int) (screenHeight * 0.045 * 1260 / 170), (int) (screenHeight * 0.055));
        rootLayout.addView(frame1);
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.mpusacolorlightred), getResources().getColor(R.color.mpusacolorlightyellow)});
        gradientDrawable2.setCornerRadius((int) (screenWidth * 0.02));
        frame1.setBackground(gradientDrawable2);
        TextView mText = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0));
        mText.setText("Settings");
        FileUtils.applyTextAppearance(mText, this, android.R.style.TextAppearance_Small);
        mText.setGravity(Gravity.CENTER);
        mText.setTypeface(mText.getTypeface(), Typeface.BOLD);
        mText.setLetterSpacing((float) 0.09);
        mText.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
        frame1.addView(mText);
        // Opens the photo settings screen; on return, onResume reloads the renderer's preferences
        // so changed values reach the preview.
        frame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityPreviewPhotoLiveWallPaper.this, ActivityPhotoLivePixelSettings.class));

            }
        });

        // Same box as the Settings button, but its second argument is the ad height plus 3% of the
        // screen height, e.g. 57 extra pixels at 1920 instead of 192.
        FrameLayout frame2 = FileUtils.createLayout(this, 0, (int) (adSize.getHeightInPixels(this) + (screenHeight * 0.03)), (int) (screenHeight * 0.045 * 1260 / 170), (int) (screenHeight * 0.055));
        rootLayout.addView(frame2);
        GradientDrawable gradientDrawable3 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.mpusacolorpurple), getResources().getColor(R.color.mpusacolorlightcyan)});
        gradientDrawable3.setCornerRadius((int) (screenWidth * 0.02));
        frame2.setBackground(gradientDrawable3);
        TextView mText1 = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0));
        mText1.setText("Set as Wallpaper");
        FileUtils.applyTextAppearance(mText1, this, android.R.style.TextAppearance_Small);
        mText1.setGravity(Gravity.CENTER);
        mText1.setTypeface(mText1.getTypeface(), Typeface.BOLD);
        mText1.setLetterSpacing((float) 0.09);
        mText1.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
        frame2.addView(mText1);
        frame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context ctx = ActivityPreviewPhotoLiveWallPaper.this;

                WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(ctx).getWallpaperInfo();

                // Stores sourceLink under "background" in the default preferences before the
                // picker opens; apply writes asynchronously, and a null sourceLink removes the key
                // instead.
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("background", sourceLink).apply();
                // the result of this check is not used; the picker is always opened
                if (wallpaperInfo != null) {
                    wallpaperInfo.getServiceName().equals("com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.MyWallpaperService");
                }
                Context ctx1 = activity;
                // set a live wallpaper
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The extra preselects this app's MyWallpaperService in the system picker.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(ctx1, MyWallpaperService.class));
                try {
                    // Request code 18 is the value onActivityResult tests for, so the two must
                    // change together; devices without a picker activity get a toast instead of a
                    // crash.
                    startActivityForResult(intent, 18);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ctx1, R.string.error_notset_wp, Toast.LENGTH_LONG).show();
                }

            }

        });


        sourceLink = getIntent().getStringExtra("source_link");

        surfaceView = new ParallaxSurfaceView(this);
        // The GL view is 0.7w by 0.7w*18/9, the same 756x1512 as the card frame at a 1080 width,
        // and is centered in the card.
        FrameLayout.LayoutParams glParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.7), (int) (screenWidth * 0.7 * 18 / 9));
        glParams.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(glParams);
        cardView.addView(surfaceView);


        // The GLES 2 client version must be set before setRenderer, as GLSurfaceView requires; the
        // renderer is also stored on the view so onPause and onResume can reach it.
        surfaceView.setEGLContextClientVersion(2);

        // Set renderer
        surfaceView.setRenderer(surfaceView.renderer = new ParallaxRenderer(surfaceView.context, sourceLink));


        // The mockup is slightly larger than the surface (0.71 versus 0.7 of the width, 766x1533
        // at 1080) and is added after it, so it draws on top and covers the surface's edges.
        ImageView imageView = FileUtils.createMockupView(this, (int) (screenHeight * 0.0), (int) (screenWidth * 0.71), (int) (screenWidth * 0.71 * 18 / 9));

        Glide.with(this)
                .asDrawable()
                .load(Uri.parse("file:///android_asset/wallpaper/mockup6.png"))
                .into(imageView);

        cardView.addView(imageView);

        // This method only reads "huongdan_daxem" from the package-named file and defaults it to
        // false, so the guide shows on every launch until something stores true.
        SharedPreferences mPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (!mPrefs.getBoolean("huongdan_daxem", false)) {
            // Any exception while building the guide, e.g. a view missing from layout_rate, is
            // swallowed so the preview itself still shows.
            try {
                if (guideDialog != null) {
                    if (guideDialog.isShowing()) {
                        guideDialog.dismiss();
                    }
                    guideDialog = null;
                }
                guideDialog = new Dialog(this);
                guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                guideDialog.setContentView(R.layout.layout_rate);
                guideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                guideDialog.show();
                guideDialog.setCancelable(true);

                // The root frame is looked up by the same id the activity uses, but inside the
                // dialog's own layout; it is then resized to 0.5w by 0.7w (540x756 at 1080) and
                // centered.
                FrameLayout linearLayout = guideDialog.findViewById(R.id.layoutMainFrameRoot);

                View frameLayout10 = FileUtils.createFrame(this, 0, -1);
                linearLayout.addView(frameLayout10);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                        (int) (screenWidth * 0.5), (int) (screenWidth * 0.7));
                params1.gravity = Gravity.CENTER;
                linearLayout.setLayoutParams(params1);
                Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/aleobold.otf");

                GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.mpusacolorgradientdark), getResources().getColor(R.color.mpusacolorgradientlight)});
                // Corner radius is 3% of the width, 32 pixels at 1080, the same as the OK button
                // below.
                gradientDrawable1.setCornerRadius((int) (screenWidth * 0.03));
                frameLayout10.setBackground(gradientDrawable1);
                frameLayout10.setAlpha(1.0f);
                // The square tilt icon is 7.5% of the screen height on each side, 144 pixels at
                // 1920.
                int icon_wifi = (int) (screenHeight * 0.075);
                ImageView imgView = FileUtils.createMockupView(this, (int) (screenHeight * 0.08), icon_wifi, icon_wifi);
                linearLayout.addView(imgView);

                Glide.with(this)
                        .asDrawable()
                        .load(Uri.parse("file:///android_asset/icon_menu/tilt.png"))
                        .into(imgView);
                TextView txtContent = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0.01), -2);
                FileUtils.applyTextAppearance(txtContent, this, android.R.style.TextAppearance_Medium);
                txtContent.setTextColor(Color.parseColor("#ffffff"));
                txtContent.setTypeface(null, Typeface.BOLD);
                txtContent.setLetterSpacing((float) 0.05);
                linearLayout.addView(txtContent);
                FileUtils.createLayout(this, 0, (int) (screenHeight * 0.15), (int) (screenWidth * 0.75), (int) (screenHeight * 0.0015)).setBackgroundColor(Color.parseColor("#ffffff"));
                TextView btnCancel = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0.06));
                btnCancel.setText("Tilt your device for live 4D Preview");
                btnCancel.setTypeface(robotoBold);
                btnCancel.setGravity(Gravity.CENTER);
                btnCancel.setLetterSpacing((float) 0.05);
                btnCancel.setTextColor(Color.parseColor("#ffffff"));
                linearLayout.addView(btnCancel);
                // The guide text is padded by 3% of the screen height on every side, 57 pixels at
                // 1920.
                btnCancel.setPadding((int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03));

                FrameLayout rate3_Button = FileUtils.createLayout(this, (int) (screenWidth * 0), (int) (screenWidth * 0.05), (int) (screenHeight * 0.12), (int) (screenHeight * 0.035));
                linearLayout.addView(rate3_Button);
                GradientDrawable gradientDrawable22 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.mpusacolorpurple), getResources().getColor(R.color.mpusacolorlightcyan)});
                gradientDrawable22.setCornerRadius((int) (screenWidth * 0.03));
                rate3_Button.setBackground(gradientDrawable22);
                TextView btnRate2 = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0));
                btnRate2.setText("OK");
                FileUtils.applyTextAppearance(btnRate2, this, android.R.style.TextAppearance_Small);
                btnRate2.setGravity(Gravity.CENTER);
                btnRate2.setTypeface(btnRate2.getTypeface(), Typeface.BOLD);
                btnRate2.setLetterSpacing((float) 0.09);
                btnRate2.setTextColor(Color.parseColor("#ffffff"));
                rate3_Button.addView(btnRate2);

                rate3_Button.setOnClickListener(new PhotoPreviewGuideClickListener(this));
            } catch (Exception e2) {
            }
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
        // surfaceView is non-null once onCreate has run. The listener is unregistered only while
        // the renderer reports its sensor enabled, and through the renderer's own SensorManager,
        // since SensorList itself is the registered listener.
        if (surfaceView != null) {
            if (surfaceView.renderer.sensorEnabled) {
                SensorList tiltSensors = surfaceView.renderer.tiltSensors;
                tiltSensors.sensorManager.unregisterListener(tiltSensors);
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers only request 18 from the wallpaper button when the picker returns OK; a
        // cancelled picker or any other request shows nothing.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            // Failures while building the dialog are swallowed; the picker has already returned OK
            // by then.
            try {
                if (resultDialog != null) {
                    if (resultDialog.isShowing()) {
                        resultDialog.dismiss();
                    }
                    resultDialog = null;
                }
                resultDialog = new Dialog(this);
                resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                resultDialog.setContentView(R.layout.layout_rate);
                resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                resultDialog.show();
                resultDialog.setCancelable(true);

                FrameLayout linearLayout = resultDialog.findViewById(R.id.layoutMainFrameRoot);
                View frameLayout10 = FileUtils.createFrame(this, 0, -1);
                linearLayout.addView(frameLayout10);
                // Uses the same layout_rate dialog as the guide, resized to 0.6w by 0.4w (648x432
                // at 1080) and centered.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                        (int) (screenWidth * 0.6), (int) (screenWidth * 0.4));
                params1.gravity = Gravity.CENTER;
                linearLayout.setLayoutParams(params1);


                GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.mpusacolorgradientdark), getResources().getColor(R.color.mpusacolorgradientlight)});
                gradientDrawable1.setCornerRadius((int) (screenWidth * 0.03));
                frameLayout10.setBackground(gradientDrawable1);
                frameLayout10.setAlpha(1.0f);
                TextView txtContent = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0), -2);
                Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/aleobold.otf");

                FileUtils.applyTextAppearance(txtContent, this, android.R.style.TextAppearance_Medium);
                txtContent.setTextColor(Color.parseColor("#ffffff"));
                txtContent.setTypeface(robotoBold, Typeface.BOLD);
                txtContent.setLetterSpacing((float) 0.05);
                linearLayout.addView(txtContent);
                FileUtils.createLayout(this, 0, (int) (screenHeight * 0.15), (int) (screenWidth * 0.75), (int) (screenHeight * 0.0015)).setBackgroundColor(Color.parseColor("#ffffff"));
                TextView btnCancel = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0.02), -2);
                btnCancel.setText("Set Wallpaper Successful!");
                FileUtils.applyTextAppearance(btnCancel, this, android.R.style.TextAppearance_Small);
                btnCancel.setGravity(Gravity.CENTER);
                btnCancel.setLetterSpacing((float) 0.05);
                btnCancel.setTextColor(Color.parseColor("#ffffff"));
                linearLayout.addView(btnCancel);
                // The success text is padded by 3% of the screen height on every side, as in the
                // guide.
                btnCancel.setPadding((int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03));

                FrameLayout rate3_Button = FileUtils.createLayout(this, (int) (screenWidth * 0), (int) (screenWidth * 0.05), (int) (screenHeight * 0.12), (int) (screenHeight * 0.035));
                linearLayout.addView(rate3_Button);
                GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getResources().getColor(R.color.mpusacolorpurple), getResources().getColor(R.color.mpusacolorlightcyan)});
                gradientDrawable2.setCornerRadius((int) (screenWidth * 0.03));
                rate3_Button.setBackground(gradientDrawable2);
                TextView btnRate2 = FileUtils.createTextView(getApplicationContext(), (int) (screenWidth * 0), (int) (screenHeight * 0));
                btnRate2.setText("OK");
                FileUtils.applyTextAppearance(btnRate2, this, android.R.style.TextAppearance_Small);
                btnRate2.setGravity(Gravity.CENTER);
                btnRate2.setTypeface(robotoBold, Typeface.BOLD);
                btnRate2.setLetterSpacing((float) 0.09);
                btnRate2.setTextColor(Color.parseColor("#ffffff"));
                rate3_Button.addView(btnRate2);
                rate3_Button.setOnClickListener(new PhotoPreviewDialogDismissListener(this));
            } catch (Exception e2) {
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the Settings screen, so the renderer
        // picks up changed preferences.
        if (surfaceView != null) {
            surfaceView.renderer.loadPreferences();
        }
    }
}
