/*
 * Grants the item keyed by prefKey in return for a rewarded ad. If an ad is ready, it shows the
 * ad. Whether the ad is dismissed or fails to show, it saves prefKey as true in shared preferences
 * and opens the download dialog for it. If no ad is ready, it starts a load and shows a toast. In
 * both cases the activity's dialog is closed afterward.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class ThemeDesignAdClickListener implements View.OnClickListener {

    public final ActivitySelectThemeDesign activity;
    public final String prefKey;

    public ThemeDesignAdClickListener(ActivitySelectThemeDesign activity, String prefKey) {
        this.activity = activity;
        this.prefKey = prefKey;
    }

    @Override
    public final void onClick(View view) {
        try {
            // mRewardedVideoAd is shared with the content callback, which clears it and reloads
            // once the ad shows. Until a new ad is stored there, a tap takes the else branch.
            if (activity.mRewardedVideoAd != null) {
                // The reward listener is empty. The grant happens in the content callbacks below,
                // not on the earned-reward event.
                activity.mRewardedVideoAd.show(activity, new OnUserEarnedRewardListener() {});
                activity.mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override // FullScreenContentCallback
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and a failure to show both unlock prefKey and apply it; only
                        // dismissal also turns adsDisabled off.
                        MyApplication.adsDisabled = false;
                        activity.getSharedPreferences(activity.getPackageName(), 0)
                                .edit()
                                .putBoolean(prefKey, true)
                                .apply();
                        // The static unlockedKey is set first because showDownloadDialog reads it.
                        ActivitySelectThemeDesign.unlockedKey = prefKey;
                        activity.showDownloadDialog(ActivitySelectThemeDesign.unlockedKey);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent() {
                        activity.getSharedPreferences(activity.getPackageName(), 0)
                                .edit()
                                .putBoolean(prefKey, true)
                                .apply();
                        ActivitySelectThemeDesign.unlockedKey = prefKey;
                        activity.showDownloadDialog(ActivitySelectThemeDesign.unlockedKey);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Blocks app-open ads while this ad shows, drops the used ad and loads a fresh one, so the next
                        // unlock click has an ad.
                        MyApplication.adsDisabled = true;
                        activity.mRewardedVideoAd = null;
                        activity.loadRewardedAd(activity);
                    }
                });
            } else {
                // With no ad ready, a load is started for a later tap and the user is told.
                // Nothing is granted.
                activity.loadRewardedAd(activity);
                Toast.makeText(activity, "Ad not Available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }

        // Runs in every case, in its own try, so the dialog still closes if showing or loading the
        // ad threw.
        try {
            if (activity.dialog != null) {
                activity.dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
