/*
 * Handles a tap on a theme in the selection grid and picks a path from the tapped wallpaper's
 * fields and local files. Every tap first deletes the source_face folder, recreates the
 * directories and increments the activity's interstitial counter. A theme without infor.txt either
 * gets a watch-ads unlock dialog built in code (lockType "2" and not yet unlocked in preferences)
 * or goes to the download dialog. A theme that has the file opens the photo or video preview, or
 * first shows an interstitial ad once the counter reaches three. Selection state is shared through
 * static fields of ActivitySelectThemeDesign.
 */
package preview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.livewallpaper.download.FileUtils;
import app.livewallpaper.download.WallpaperItem;

import storage.PathHelper;

import app.ui.ThemeAdResultCallback;
import app.ui.ThemeDesignAdClickListener;
import app.ui.ThemeDesignDialogDismissListener;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

import java.io.File;
import java.util.Objects;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final ThemeDesignAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ActivitySelectThemeDesign activity = adapter.activity;
        int index = position;
        // Throws NullPointerException at once if the adapter has no activity.
        Objects.requireNonNull(activity);
        // Runs before any branch is chosen, so even a tap that ends in a toast or dialog clears
        // this folder.
        FileUtils.delete(new File(PathHelper.basePath + "/source_face"));
        PathHelper.ensureDirectories();
        // Counts every tap, including taps that end in a dialog, and only the ad branch resets it.
        // Example: the counter is 2, a tap on a downloaded theme makes it 3, and with an ad loaded
        // the ad is shown and the counter goes back to 0.
        activity.interstitialCounter++;
        // A position at or past the list size does nothing beyond the steps above.
        if (index < ActivitySelectThemeDesign.wallpapers.size()) {
            String key = ActivitySelectThemeDesign.wallpapers.get(index).link;
            // An entry whose link is "color" only shows the connection toast and stops.
            if (key.equals("color")) {
                Toast.makeText(activity, "Can't connect! Please check you connect internet", Toast.LENGTH_SHORT).show();
                return;
            }

            if (ActivitySelectThemeDesign.wallpapers != null) {
                ActivitySelectThemeDesign.wallpapers.get(index);
                if (ActivitySelectThemeDesign.wallpapers != null) {
                    String keyTheme = ActivitySelectThemeDesign.wallpapers.get(index).link;
                    // The theme is treated as downloaded when infor.txt exists in its folder;
                    // otherwise it is offered for unlock or download.
                    if (!FileUtils.fileExists(PathHelper.getThemePath(keyTheme) + "/infor.txt")) {
                        // Unlock state is a boolean stored under the theme link as the key, in the
                        // private preferences file named after the package; a missing key counts
                        // as locked.
                        boolean unlocked = activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean(ActivitySelectThemeDesign.wallpapers.get(index).link, false);
                        if (ActivitySelectThemeDesign.wallpapers.get(index).lockType.equals("2") && !unlocked) {
                            // Records the tapped theme's type and link in the activity's static
                            // fields before building the dialog.
                            ActivitySelectThemeDesign.selectedType = ActivitySelectThemeDesign.wallpapers.get(index).type;
                            ActivitySelectThemeDesign.sourceLink = ActivitySelectThemeDesign.wallpapers.get(index).link;
                            String link = ActivitySelectThemeDesign.wallpapers.get(index).link;
                            int width = ActivitySelectThemeDesign.screenWidth;
                            // Any exception while building the dialog is caught and ignored, and
                            // the return below runs either way.
                            try {
                                Dialog dialog = activity.dialog;
                                // Dismisses and drops any earlier dialog so activity.dialog holds
                                // only the new one.
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        activity.dialog.dismiss();
                                    }
                                    activity.dialog = null;
                                }
                                Dialog newDialog = new Dialog(activity);
                                activity.dialog = newDialog;
                                // Feature 1 is Window.FEATURE_NO_TITLE.
                                newDialog.requestWindowFeature(1);
                                activity.dialog.setContentView(R.layout.layout_rate);
                                // A ColorDrawable of 0 is fully transparent, so only the panels
                                // drawn below are visible.
                                activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                activity.dialog.show();
                                activity.dialog.setCancelable(true);
                                FrameLayout root = (FrameLayout)activity.dialog.findViewById(R.id.layoutMainFrameRoot);
                                View panel = FileUtils.createFrame(activity, 0, -1);
                                root.addView(panel);
                                // The root is 80% of the screen width wide and 43.5% of it high; a
                                // width of 1080 gives 864 by 469 pixels after truncation.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((int)(width * 0.8)), ((int)(width * 0.435)));
                                // Gravity 17 is Gravity.CENTER, as it is for the text views below.
                                layoutParams.gravity = 17;
                                root.setLayoutParams(layoutParams);
                                GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{activity.getResources().getColor(R.color.mpusacolorgradientdark), activity.getResources().getColor(R.color.mpusacolorgradientlight)});
                                // The corner radius is 3% of the width, truncated to an int, e.g.
                                // 32 at a width of 1080; the button backgrounds use the same
                                // radius.
                                background.setCornerRadius(((int)(width * 0.03)));
                                panel.setBackground(background);
                                panel.setAlpha(1.0f);
                                // 0.0 * width is always 0, so only the second offset, 1% of screen
                                // height, varies.
                                TextView titleView = FileUtils.createTextView(activity.getApplicationContext(), ((int)(0.0 * width)), ((int)(ActivitySelectThemeDesign.screenHeight * 0.01)), -2);
                                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/aleobold.otf");
                                FileUtils.applyTextAppearance(titleView, activity, android.R.style.TextAppearance_Medium);
                                titleView.setText("Premium Wallpaper..!");
                                titleView.setTextColor(activity.getResources().getColor(R.color.mpusacolortextcolorwhite));
                                // Style 1 is Typeface.BOLD.
                                titleView.setTypeface(typeface, 1);
                                titleView.setLetterSpacing(0.05f);
                                root.addView(titleView);
                                // Sizes come from the screen dimensions, e.g. at a height of 2400
                                // the first argument is 132 and the last is 3 (3.6 truncated).
                                View divider = FileUtils.createSizedFrame(activity, ((int)(ActivitySelectThemeDesign.screenHeight * 0.055)), ((int)(width * 0.75)), ((int)(ActivitySelectThemeDesign.screenHeight * 0.0015)));
                                divider.setBackgroundColor(activity.getResources().getColor(R.color.mpusacolortextcolorwhite));
                                root.addView(divider);
                                TextView messageView = FileUtils.createTextView(activity.getApplicationContext(), ((int)(0.0 * width)), ((int)(ActivitySelectThemeDesign.screenHeight * 0.07)), ((int)(width * 0.69)));
                                messageView.setText("Watch Ads to Unlock. Watch now?");
                                FileUtils.applyTextAppearance(messageView, activity, android.R.style.TextAppearance_Small);
                                messageView.setGravity(17);
                                messageView.setTypeface(typeface, 1);
                                messageView.setLetterSpacing(0.03f);
                                messageView.setTextColor(activity.getResources().getColor(R.color.mpusacolortextcolorwhite));
                                root.addView(messageView);
                                // The cancel and watch buttons get the same offset with opposite
                                // signs, 17% of width, e.g. -183 and 183 at a width of 1080.
                                FrameLayout cancelButton = FileUtils.createLayout(activity, -((int)(width * 0.17)), ((int)(width * 0.28)), ((int)(width * 0.29)), ((int)(0.1 * width)));
                                root.addView(cancelButton);
                                GradientDrawable cancelBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{activity.getResources().getColor(R.color.mpusacolorlightred), activity.getResources().getColor(R.color.mpusacolorlightyellow)});
                                cancelBackground.setCornerRadius(((int)(width * 0.03)));
                                cancelButton.setBackground(cancelBackground);
                                TextView cancelText = FileUtils.createTextView(activity.getApplicationContext(), ((int)(0.0 * width)), ((int)(0.0 * ActivitySelectThemeDesign.screenHeight)));
                                cancelText.setText("Cancel");
                                FileUtils.applyTextAppearance(cancelText, activity, android.R.style.TextAppearance_Small);
                                cancelText.setGravity(17);
                                cancelText.setTypeface(cancelText.getTypeface(), 1);
                                cancelText.setLetterSpacing(0.09f);
                                cancelText.setTextColor(activity.getResources().getColor(R.color.mpusacolortextcolorwhite));
                                cancelButton.addView(cancelText);
                                FrameLayout watchButton = FileUtils.createLayout(activity, ((int)(width * 0.17)), ((int)(width * 0.28)), ((int)(width * 0.32)), ((int)(0.1 * width)));
                                root.addView(watchButton);
                                GradientDrawable watchBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{activity.getResources().getColor(R.color.mpusacolorpurple), activity.getResources().getColor(R.color.mpusacolorlightcyan)});
                                watchBackground.setCornerRadius(((int)(width * 0.03)));
                                watchButton.setBackground(watchBackground);
                                TextView watchText = FileUtils.createTextView(activity.getApplicationContext(), ((int)(0.0 * width)), ((int)(0.0 * ActivitySelectThemeDesign.screenHeight)));
                                watchText.setText("Watch Now");
                                FileUtils.applyTextAppearance(watchText, activity, android.R.style.TextAppearance_Small);
                                watchText.setGravity(17);
                                // Takes its typeface from cancelText, not from the asset font.
                                watchText.setTypeface(cancelText.getTypeface(), 1);
                                watchText.setLetterSpacing(0.09f);
                                watchText.setTextColor(activity.getResources().getColor(R.color.mpusacolortextcolorwhite));
                                watchButton.addView(watchText);
                                cancelButton.setOnClickListener(new ThemeDesignDialogDismissListener(activity));
                                // The watch listener receives the link captured before the dialog
                                // was built.
                                watchButton.setOnClickListener(new ThemeDesignAdClickListener(activity, link));
                            }
                            catch (Exception ignored) {
                            }
                            // Returns whether or not the dialog was built, so a locked theme never
                            // reaches the download dialog.
                            return;
                        }
                        // The theme is not locked, or has already been unlocked: record its type
                        // and link and open the download dialog for it.
                        ActivitySelectThemeDesign.selectedType = ActivitySelectThemeDesign.wallpapers.get(index).type;
                        ActivitySelectThemeDesign.sourceLink = ActivitySelectThemeDesign.wallpapers.get(index).link;
                        activity.showDownloadDialog(key);
                        return;
                    }
                    // The isResumed flag blocks repeated taps from starting more than one preview.
                    if (!activity.isResumed) {
                        // This listener never sets the flag back to false.
                        activity.isResumed = true;
                        InterstitialAd ad = activity.mInterstitialAd;
                        // An ad is shown only when one is loaded and at least three taps have been
                        // counted since the last reset.
                        if (ad != null && activity.interstitialCounter >= 3) {
                            activity.interstitialCounter = 0;
                            ad.show(activity);
                            // The callback is registered after show, with the index and link of
                            // the tapped theme; no preview is started here.
                            activity.mInterstitialAd.setFullScreenContentCallback(new ThemeAdResultCallback(activity, index, key));
                            return;
                        }
                        Intent intent = null;
                        // Type "1" opens the photo preview and type "2" the video preview. Any
                        // other type is handed to showUpdateDialog and nothing is started.
                        if (ActivitySelectThemeDesign.wallpapers.get(index).type.equals("1")) {
                            intent = new Intent(activity, ActivityPreviewPhotoLiveWallPaper.class);
                        } else if (ActivitySelectThemeDesign.wallpapers.get(index).type.equals("2")) {
                            intent = new Intent(activity, ActivityPreviewVideoLiveWallPaper.class);
                        } else {
                            activity.showUpdateDialog();
                        }
                        if (intent != null) {
                            // The preview activity receives the theme link under "source_link".
                            intent.putExtra("source_link", key);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    public ThemeItemClickListener(ThemeDesignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
