/*
 * Builds the whole preview in code on rootLayout, where each view added later is drawn over the
 * earlier ones: blurred background, phone card with video and mockup, banner, then two buttons.
 * Almost every size is a fraction of screenWidth or screenHeight, so those two fields must be set
 * before createButton, createDialog or addOkButton run. setVideoWallpaper stores the link under
 * the key VideoWallpaperService reads and opens the system picker. onActivityResult answers a
 * confirmed pick with a success dialog. onPause and onResume pause and restart the video with the
 * activity.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.VideoWallpaperService;
import com.galberio.parallax.hd.live.wallpaper.R;

import app.livewallpaper.download.FileUtils;
import app.ui.VideoPreviewCompletionListener;
import app.ui.VideoPreviewDialogDismissListener;
import app.ui.VideoPreviewExitListener;
import app.ui.VideoPreviewGuideClickListener;
import app.ui.VideoPreviewPreparedListener;
import preview.PhotoBlurTransformation;
import storage.PathHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

/**
 * Preview screen for a video live wallpaper. It plays the theme's video inside a phone mockup, with
 * a banner, a settings button and a set-as-wallpaper button. The theme folder comes from the
 * "source_link" intent extra.
 */
public class ActivityPreviewVideoLiveWallPaper extends AppCompatActivity {

    // Request code of the live wallpaper picker, as in the photo preview.
    public static final int REQUEST_SET_WALLPAPER = 18;

    /**
     * Display height in pixels, read once in onCreate; later sizes are derived from it and from
     * screenWidth.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Adaptive banner size; its pixel height is the base of both buttons' top margins.
     */
    public AdSize adSize;
    public AdView bannerAdView;

    public CardView cardView;
    /**
     * Holds the card; sized to 70% of the width and twice that in height, e.g. 756 x 1512 for a
     * 1080-pixel-wide screen.
     */
    public FrameLayout cardContainer;
    public FrameLayout rootLayout;
    // The first-time guide dialog
    public Dialog scrollView;
    // The dialog shown once the wallpaper is set
    public Dialog livePreviewView;
    /**
     * The theme link from the intent, used to resolve the theme's files and stored as the video
     * wallpaper's theme when set.
     */
    public String sourceLink;
    /**
     * Null-checked in onPause and onResume.
     */
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Must come before setContentView, which is why the window is configured before the
            // layout is inflated.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(Color.parseColor("#131313"));
            window.setNavigationBarColor(Color.parseColor("#131313"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_preview_video_live_wallpaper);
        Display display = getWindowManager().getDefaultDisplay();
        // Measured once; nothing here re-reads the size after a rotation.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        sourceLink = getIntent().getStringExtra("source_link");
        // Sets up the theme paths that PathHelper.resolve and getVideoPath below depend on.
        if (PathHelper.basePath == null) {
            new PathHelper(this);
        }
        rootLayout = findViewById(R.id.layoutVideoFrameRoot);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // Blurred theme picture behind everything, 120% of the screen as in the photo preview.
        String iconTheme = PathHelper.resolve(sourceLink, "icon_theme.jpg");
        // createImageView centres it, so at 120% a tenth spills past each edge, e.g. 1296 px for a
        // 1080 screen leaves 108 px off each side.
        ImageView background = FileUtils.createImageView(this, (int) (screenWidth * 1.2), (int) (screenHeight * 1.2));
        rootLayout.addView(background);
        // Decoding at only 113 x 200 before blurring keeps the blur cheap; the result is stretched
        // to the oversized view.
        RequestOptions backgroundOptions = new RequestOptions().dontAnimate().override(113, 200)
                .transform(new PhotoBlurTransformation(20, 4), new CenterCrop());
        Glide.with(this).load(iconTheme).apply(backgroundOptions).into(background);

        // The phone card: 70% of the screen width, 1:2.
        cardContainer = FileUtils.createSizedFrame(this, (int) (screenHeight * 0.01), (int) (screenWidth * 0.7), (int) (screenWidth * 0.7 / 0.5));
        // Added after the background, so the card sits on top of it.
        rootLayout.addView(cardContainer);
        cardView = new CardView(this, null);
        FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams(-1, -1);
        cardViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        cardView.setLayoutParams(cardViewParams);
        cardView.setRadius((int) (screenWidth * 0.09));
        cardView.setElevation((int) (screenWidth * 0.01));
        cardContainer.addView(cardView);

        // The video fills the card; playback starts once the player is prepared.
        videoView = new VideoView(this);
        // Same 1:2 size as the card (0.7 x 18 / 9 = 1.4 of the width), so the video fills it
        // exactly.
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.7), (int) (screenWidth * 0.7 * 18 / 9));
        videoParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(videoParams);
        cardView.addView(videoView);
        videoView.setOnPreparedListener(new VideoPreviewPreparedListener(this));
        videoView.setOnCompletionListener(new VideoPreviewCompletionListener(this));
        // Null when the theme's infor.txt is missing or empty; then no path is set and the video
        // area stays empty.
        String videoPath = VideoWallpaperService.getVideoPath(sourceLink);
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }

        // The mockup frame is drawn over the video.
        ImageView mockup = FileUtils.createMockupView(this, 0, (int) (screenWidth * 0.71), (int) (screenWidth * 0.71 * 18 / 9));
        Glide.with(this).load(Uri.parse("file:///android_asset/wallpaper/mockup6.png")).into(mockup);
        cardView.addView(mockup);

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The adaptive size takes the width in dp, e.g. 1080 px at density 2.625 gives 411 dp.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (dm.widthPixels / dm.density));
        // Full-width strip at the very top, as tall as the banner, drawn above the card.
        FrameLayout adFrame = FileUtils.createSizedFrame(this, 0, screenWidth, adSize.getHeightInPixels(this));
        rootLayout.addView(adFrame);
        bannerAdView = new AdView(this);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(-2, -2);
        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        bannerAdView.setLayoutParams(adParams);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        bannerAdView.setAdSize(adSize);
        adFrame.addView(bannerAdView);
        adFrame.setBackgroundColor(Color.parseColor("#131313"));
        BaseAdView adView = bannerAdView;
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

        // Top margin is the banner height plus 10% of the screen height, e.g. 150 + 234 = 384 px
        // on a 2340-pixel screen.
        FrameLayout settingsButton = createButton("Settings", R.color.mpusacolorlightred, R.color.mpusacolorlightyellow,
                (int) (adSize.getHeightInPixels(this) + (screenHeight * 0.10)));
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityPreviewVideoLiveWallPaper.this, ActivityVideoPixelLiveSettings.class));
            }
        });

        // Only 3% below the banner, so this button sits above the Settings one (220 px in the same
        // example).
        FrameLayout setButton = createButton("Set as Wallpaper", R.color.mpusacolorpurple, R.color.mpusacolorlightcyan,
                (int) (adSize.getHeightInPixels(this) + (screenHeight * 0.03)));
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoWallpaper();
            }
        });

        // A preferences file named after the package, separate from the default preferences that
        // hold the theme keys.
        SharedPreferences mPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The guide shows until its OK is pressed once (the photo preview's guide sets the same key).
        if (!mPrefs.getBoolean("huongdan_daxem", false)) {
            try {
                // Returned already shown, so the views below are added to a visible dialog: 50% by
                // 70% of the screen width.
                scrollView = createDialog(0.5, 0.7);
                FrameLayout dialogRoot = scrollView.findViewById(R.id.layoutMainFrameRoot);
                int iconSize = (int) (screenHeight * 0.075);
                // Square icon 7.5% of the screen height, 8% of the height from the panel's top.
                ImageView icon = FileUtils.createMockupView(this, (int) (screenHeight * 0.08), iconSize, iconSize);
                dialogRoot.addView(icon);
                Glide.with(this).load(Uri.parse("file:///android_asset/icon_menu/tilt.png")).into(icon);
                // The two-argument variant centres the text in the panel and then pushes it down
                // by the top margin.
                TextView message = FileUtils.createTextView(getApplicationContext(), 0, (int) (screenHeight * 0.06));
                message.setText("Set this video as your live wallpaper");
                message.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/aleobold.otf"));
                message.setGravity(Gravity.CENTER);
                message.setTextColor(Color.parseColor("#ffffff"));
                message.setPadding((int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03));
                dialogRoot.addView(message);
                // addOkButton returns the button so the caller attaches its own click handler.
                addOkButton(dialogRoot).setOnClickListener(new VideoPreviewGuideClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Stores the theme for the video wallpaper and opens the system picker on it.
    public void setVideoWallpaper() {
        // Written before the picker opens, because the video service reads this key when its
        // surface is created.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(VideoWallpaperService.KEY_VIDEO_BACKGROUND, sourceLink).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Points the picker at this app's video wallpaper service rather than letting the user
        // choose one.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, VideoWallpaperService.class));
        try {
            // The request code is what onActivityResult checks before showing the success dialog.
            startActivityForResult(intent, REQUEST_SET_WALLPAPER);
        } catch (ActivityNotFoundException e) {
            // Devices without a live wallpaper picker get a toast instead of a crash.
            Toast.makeText(this, R.string.error_notset_wp, Toast.LENGTH_LONG).show();
        }
    }

    // A gradient button below the banner, as wide as the photo preview's.
    public FrameLayout createButton(String label, int startColor, int endColor, int top) {
        // Width is 0.045 x 1260 / 170 of the screen height and height 5.5% of it, e.g. 780 x 128
        // px on a 2340-pixel screen; x of 0 leaves it centred.
        FrameLayout button = FileUtils.createLayout(this, 0, top, (int) (screenHeight * 0.045 * 1260 / 170), (int) (screenHeight * 0.055));
        rootLayout.addView(button);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(startColor), getResources().getColor(endColor)});
        background.setCornerRadius((int) (screenWidth * 0.02));
        button.setBackground(background);
        // Centred in the button by the two-argument variant; no width is given, so it wraps its
        // label.
        TextView text = FileUtils.createTextView(getApplicationContext(), 0, 0);
        text.setText(label);
        FileUtils.applyTextAppearance(text, this, android.R.style.TextAppearance_Small);
        text.setGravity(Gravity.CENTER);
        text.setTypeface(text.getTypeface(), Typeface.BOLD);
        // Letter spacing is in ems, so it grows with the text size.
        text.setLetterSpacing(0.09f);
        text.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
        button.addView(text);
        return button;
    }

    // A shown dialog on layout_rate with the gradient panel, sized as parts of the screen width.
    public Dialog createDialog(double width, double height) {
        // Both dimensions are fractions of the screen width, e.g. createDialog(0.6, 0.4) on a
        // 1080-pixel width gives 648 x 432 px.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_rate);
        // A transparent window lets the panel's rounded corners show instead of a square backdrop.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its root is looked up and resized, so callers get a visible
        // dialog.
        dialog.show();
        dialog.setCancelable(true);
        FrameLayout dialogRoot = dialog.findViewById(R.id.layoutMainFrameRoot);
        // Full width and MATCH_PARENT height, so the gradient covers the root; added first, so
        // later content is drawn over it.
        View panel = FileUtils.createFrame(this, 0, -1);
        dialogRoot.addView(panel);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * width), (int) (screenWidth * height));
        params.gravity = Gravity.CENTER;
        // Replaces the root's own parameters with the computed size, centred in the dialog window.
        dialogRoot.setLayoutParams(params);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.mpusacolorgradientdark), getResources().getColor(R.color.mpusacolorgradientlight)});
        gradient.setCornerRadius((int) (screenWidth * 0.03));
        panel.setBackground(gradient);
        return dialog;
    }

    public FrameLayout addOkButton(FrameLayout dialogRoot) {
        // Centred, 5% of the width from the panel's top, 12% by 3.5% of the screen height.
        FrameLayout okButton = FileUtils.createLayout(this, 0, (int) (screenWidth * 0.05), (int) (screenHeight * 0.12), (int) (screenHeight * 0.035));
        dialogRoot.addView(okButton);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{getResources().getColor(R.color.mpusacolorpurple), getResources().getColor(R.color.mpusacolorlightcyan)});
        gradient.setCornerRadius((int) (screenWidth * 0.03));
        okButton.setBackground(gradient);
        TextView text = FileUtils.createTextView(getApplicationContext(), 0, 0);
        text.setText("OK");
        FileUtils.applyTextAppearance(text, this, android.R.style.TextAppearance_Small);
        text.setGravity(Gravity.CENTER);
        text.setTypeface(text.getTypeface(), Typeface.BOLD);
        text.setTextColor(Color.parseColor("#ffffff"));
        okButton.addView(text);
        return okButton;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The video view is built in onCreate, so the check only matters if onCreate stopped
        // before assigning it.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            // Also runs on the first resume right after onCreate, which is what starts the preview
            // playing.
            videoView.start();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a wallpaper set through the picker shows the success dialog; a cancel shows nothing.
        if (requestCode == REQUEST_SET_WALLPAPER && resultCode == Activity.RESULT_OK) {
            try {
                // Drops a success dialog left from an earlier pick so only one is ever showing.
                if (livePreviewView != null) {
                    if (livePreviewView.isShowing()) {
                        livePreviewView.dismiss();
                    }
                    livePreviewView = null;
                }
                livePreviewView = createDialog(0.6, 0.4);
                FrameLayout dialogRoot = livePreviewView.findViewById(R.id.layoutMainFrameRoot);
                // Top-centred, 2% of the screen height down, width -2 (WRAP_CONTENT) so it sizes
                // to the message.
                TextView message = FileUtils.createTextView(getApplicationContext(), 0, (int) (screenHeight * 0.02), -2);
                message.setText("Set Wallpaper Successful!");
                FileUtils.applyTextAppearance(message, this, android.R.style.TextAppearance_Small);
                message.setGravity(Gravity.CENTER);
                message.setTextColor(Color.parseColor("#ffffff"));
                message.setPadding((int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03), (int) (screenHeight * 0.03));
                dialogRoot.addView(message);
                addOkButton(dialogRoot).setOnClickListener(new VideoPreviewDialogDismissListener(this));
                // Once the wallpaper is set, closing this dialog closes the preview too.
                livePreviewView.setOnDismissListener(new VideoPreviewExitListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
