/*
 * Runs the theme-selection screen: a header, a row of category tabs, a three-column wallpaper
 * grid, a banner, and native, interstitial and rewarded ads. onCreate builds the view tree in code
 * and first records the static screenWidth and screenHeight, which nearly every size is derived
 * from. It then starts the tab request and, once storage access is settled, the wallpaper load and
 * asset copy. Load tasks fill wallpaperItems, and refreshWallpapers copies that list on the UI
 * thread into the static wallpapers list that the grid adapter and span lookup read. Tab clicks
 * set MyApplication.listType, typeArt and styleId before reloading. openPreview picks a preview
 * screen from the static selectedType, sometimes after showing an interstitial first.
 */
package com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.R;

import app.livewallpaper.download.CategoryWallpaperTask;
import app.livewallpaper.download.FileUtils;
import app.livewallpaper.download.WallpaperDownloadTask;
import app.livewallpaper.download.WallpaperItem;
import app.livewallpaper.download.WallpaperListTask;

import app.ui.AdPlaceholderCallback;
import app.ui.InterstitialAdPlaceholder;
import app.ui.NativeAdLoadCallback;
import app.ui.ThemeAdLoadCallback;
import app.ui.ThemeDesignPreviewClickListener;
import app.ui.ThemeOneSelectListener;
import app.ui.ThemeTwoSelectListener;

import preview.ThemeDesignAdapter;

import storage.PathHelper;

import http.NameValuePair;

import network.HttpClient;

import es.dmoral.toasty.Toasty;

import f5.n3_2;
import f5.p_2;

import f6.a70;
import f6.ar;
import f6.e90;
import f6.ls;
import f6.m30;
import f6.mt;
import f6.n90;
import f6.pq;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static fields (screen size, wallpapers, sourceLink, selectedType, unlockedKey, nativeAd) are
 * shared by every instance and outlive it. A new instance therefore starts with whatever the last
 * one left in them until onCreate or later code overwrites them.
 */
public class ActivitySelectThemeDesign extends Activity {
    /**
     * openPreview shows a cached interstitial only when this is 2 or more, and then resets it to
     * 0; within this class it is only compared and reset there.
     */
    public int interstitialCounter = 0;
    /**
     * arrF, arrTv and arrL each get one entry per addTab call, in tab order, so index i refers to
     * the same tab in all three; the tab click handler relies on that when it resets arrTv and
     * arrL together by index.
     */
    public ArrayList<CardView> arrF = new ArrayList<>();
    public HorizontalScrollView horizontalScrollView;
    public ArrayList<TextView> arrTv = new ArrayList<>();
    public ArrayList<FrameLayout> arrL = new ArrayList<>();
    public boolean isResumed = false;

    /**
     * Null means no interstitial is cached. loadInterstitial only requests one while this is null,
     * its callback fills it, and openPreview clears it as soon as the ad is shown so the next one
     * can load.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Null means no rewarded ad is cached; loadRewardedAd does nothing while one is held, and its
     * load callback is the only place in this class that assigns it.
     */
    public RewardedAd mRewardedVideoAd;

    /**
     * Callers set MyApplication.listType before calling this: onCreate uses 1, and the tabs use 1
     * or 2. Each call empties both lists and the grid, starts a fresh CategoryWallpaperTask, and
     * may request a native ad.
     */
    public final void loadCategoryWallpapers() {
        // wallpaperItems is cleared and refreshWallpapers copies the empty list, so the grid
        // empties before the task is started with the same list object.
        if (wallpaperItems != null)
            wallpaperItems.clear();
        wallpapers.clear();
        refreshWallpapers();

        // The task is handed this activity, the wallpaperItems list itself rather than a copy, and
        // noInternetLayout, so whatever ends up in that list is what the next refreshWallpapers
        // call shows.
        CategoryWallpaperTask categoryWallpaperTask = new CategoryWallpaperTask(this, wallpaperItems, noInternetLayout);
        categoryWallpaperTask.execute();
        // execute returns without waiting for the background work, so this refresh copies whatever
        // wallpaperItems holds at that moment.
        refreshWallpapers();
        // Load Native Ad into center
        if (nativeAd == null) {
            // The static nativeAd is only read in this class, so a new request is made on every
            // call while it stays null; results go to ThemeAdLoadCallback and failures and events
            // to AdPlaceholderCallback.
            AdLoader.Builder builder = new AdLoader.Builder(ActivitySelectThemeDesign.this,
                    getResources().getString(R.string.admob_native_large));
            builder.forNativeAd(new ThemeAdLoadCallback());
            // Video in the native ad starts muted. The options built from videoOptions are passed
            // through builder.b.A0, and a RemoteException there is only logged, so the load below
            // still runs. The same block appears in showNativeAd and onCreate.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.b.A0(new mt(4, false, -1, false, 1, new n3_2(videoOptions), false, 0));
            } catch (RemoteException e) {
                n90.h("Failed to specify native ad options", e);
            }
            builder.withAdListener(new AdPlaceholderCallback());
            AdLoader adLoader = builder.build();
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adLoader.loadAd(new AdRequest(adRequest));
        }
    }

    /**
     * Builds one tab: a FrameLayout cell in tabContainer holding a rounded CardView with the
     * label, plus a tag frame from FileUtils.createFrame that shows R.drawable.color_tag while the
     * tab is selected. It must run after onCreate has set screenWidth and created tabContainer and
     * horizontalScrollView. Example with screenWidth 1080: card height is (int)(1080 × 0.32 / 3.7)
     * = 93 px and corner radius (int)(1080 × 0.02) = 21 px.
     */
    public final void addTab(String name) {
        FrameLayout lData = new FrameLayout(this);
        LinearLayout.LayoutParams lDataParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lDataParams.gravity = Gravity.CENTER;
        // setMargins takes raw pixels, so the 10 px left and bottom margins do not scale with
        // screen density.
        lDataParams.setMargins(10, 0, 0, 10);
        lData.setLayoutParams(lDataParams);
        tabContainer.addView(lData);

        final CardView cData = new CardView(this, null);
        FrameLayout.LayoutParams cDataParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (screenWidth * 0.32 / 3.7));
        cDataParams.setMargins(5, 5, 5, 5);
        cDataParams.gravity = Gravity.CENTER;
        cData.setLayoutParams(cDataParams);
        lData.addView(cData);
        cData.setRadius((int) (screenWidth * 0.02));
        cData.setCardBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
        cData.setElevation(10F);
        arrF.add(cData);
        final TextView tData = new TextView(this);
        FrameLayout.LayoutParams tDataParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tDataParams.gravity = Gravity.CENTER;
        tData.setLayoutParams(tDataParams);
        tData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        Typeface font_sofia = Typeface.createFromAsset(getAssets(), "fonts/aleobold.otf");
        tData.setTypeface(font_sofia, Typeface.BOLD);
        tData.setTextColor(getResources().getColor(R.color.white));
        cData.addView(tData);
        // The seven spaces on each side widen the wrap-content card around the label, giving the
        // tab horizontal padding without setting any.
        tData.setText("       " + name + "       ");
        arrTv.add(tData);
        //---------FRAME FOR TAG--------//
        final FrameLayout frameTag = FileUtils.createFrame(this,
                0,
                (int) (screenWidth * 0.1));
        lData.addView(frameTag);
        arrL.add(frameTag);
        // Only a tab named "Latest" starts highlighted, matching listType 1 set in onCreate; a
        // server category that happened to be named "Latest" would start highlighted too.
        if (name.equals("Latest")) {
            frameTag.setBackgroundResource(R.drawable.color_tag);
            tData.setTextColor(getResources().getColor(R.color.mpusacolorlightcyan));
        }
        lData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting defers the scroll to the view's message queue. The target puts the
                // tapped cell's left edge a third of the screen in; for example, a cell at x = 900
                // on a 1080 px screen scrolls to 900 − 360 = 540.
                horizontalScrollView.post(new Runnable() {
                    public void run() {
                        horizontalScrollView.smoothScrollTo((int) lData.getX() - (screenWidth / 3), 0);
                    }
                });
                // Every tab is reset to white text and no tag background before the tapped one is
                // highlighted. Each reset goes through runOnUiThread, and because the click
                // already runs on the UI thread each runs at once, before the highlight below.
                for (int i = 0; i < arrTv.size(); i++) {
                    final int finalI = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            arrTv.get(finalI).setTextColor(getResources().getColor(R.color.white));
                            arrL.get(finalI).setBackgroundResource(0);
                        }
                    });
                }
                frameTag.setBackgroundResource(R.drawable.color_tag);
                // Tab names select the feed. "Latest" maps to listType 1 and "Hot" maps to
                // listType 2, and both go through loadCategoryWallpapers. Any other name is
                // treated as a category: it is stored in typeArt, with listType 3 so that a retry
                // reloads it, and fetched with WallpaperListTask.
                if (name.equals("Latest")) {
                    tData.setTextColor(getResources().getColor(R.color.mpusacolorlightcyan));
                    // The list is cleared and the grid refreshed here, then loadCategoryWallpapers
                    // clears and refreshes again before starting its task; the "Hot" branch
                    // repeats the same steps.
                    wallpaperItems.clear();
                    refreshWallpapers();
                    previewAdapter.notifyDataSetChanged();

                    MyApplication.listType = 1;
                    loadCategoryWallpapers();

                } else if (name.equals("Hot")) {
                    tData.setTextColor(getResources().getColor(R.color.mpusacolorlightcyan));
                    wallpaperItems.clear();
                    refreshWallpapers();
                    previewAdapter.notifyDataSetChanged();
                    MyApplication.listType = 2;
                    loadCategoryWallpapers();

                } else {
                    MyApplication.typeArt = name;
                    MyApplication.listType = 3;
                    tData.setTextColor(getResources().getColor(R.color.mpusacolorlightcyan));
                    wallpaperItems.clear();
                    refreshWallpapers();
                    previewAdapter.notifyDataSetChanged();
                    // styleId is forced to 1 for category tabs; TabLoadTask sends the same
                    // MyApplication.styleId as its "style" request parameter.
                    MyApplication.styleId = 1;
                    if (wallpaperItems != null)
                        wallpaperItems.clear();
                    wallpapers.clear();
                    refreshWallpapers();
                    // WallpaperListTask is started like CategoryWallpaperTask: with the live
                    // wallpaperItems list and noInternetLayout, followed by an immediate refresh
                    // of whatever the list holds.
                    WallpaperListTask wallpaperListTask = new WallpaperListTask(ActivitySelectThemeDesign.this, wallpaperItems, noInternetLayout);
                    wallpaperListTask.execute();
                    refreshWallpapers();

                }
            }
        });
    }

    /**
     * Requests an interstitial with the R.string.admob_fullscreen unit ID only when none is
     * cached. A failed load leaves mInterstitialAd null, so the next call tries again.
     */
    public final void loadInterstitial(Activity activity) {
        // Load the interstitial ad if none is cached yet.
        if (mInterstitialAd == null)
            InterstitialAd.load(activity, getResources().getString(R.string.admob_fullscreen),
                    new AdRequest(new AdRequest.Builder()), new AdLoadCallback() {
                        @Override
                        public final void onAdFailedToLoad(LoadAdError adError) {
                            mInterstitialAd = null;
                        }

                        @Override
                        public final void onAdLoaded(Object loadedAd) {
                            InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
                            mInterstitialAd = interstitialAd;
                        }
                    });
    }

    /**
     * Rewarded counterpart of loadInterstitial using R.string.admob_reward_video, with the same
     * rule: nothing happens while mRewardedVideoAd is set, and a failure leaves it null so a later
     * call retries.
     */
    public final void loadRewardedAd(Activity activity) {
        if (mRewardedVideoAd == null) {
            String adUnitId = getResources().getString(R.string.admob_reward_video);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            AdLoadCallback loadCallback = new AdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError adError) {
                    mRewardedVideoAd = null;
                }

                @Override
                public final void onAdLoaded(Object loadedAd) {
                    RewardedAd rewardedAd = (RewardedAd) loadedAd;
                    mRewardedVideoAd = rewardedAd;
                }
            };
            x5.m_2.g(activity, "Context cannot be null.");
            x5.m_2.g(adUnitId, "AdUnitId cannot be null.");
            x5.m_2.c("#008 Must be called on the main UI thread.");
            ar.c(activity);
            // Two flag reads decide the path. When both hold, the load goes through e90.b.execute
            // and the method returns; otherwise a70 is called directly. Both paths get the same
            // activity, adUnitId, request and loadCallback.
            if ((Boolean) ls.l.e()) {
                pq loadFlag = ar.T7;
                if ((Boolean) p_2.d.c.a(loadFlag)) {
                    e90.b.execute(new p5.b_2(activity, adUnitId, adRequest, loadCallback));
                    return;
                }
            }
            new a70(activity, adUnitId).c(adRequest.a, loadCallback);
        }
    }

    /**
     * Registers the layout's asset views by ID with the NativeAdView, fills each from the ad, and
     * hands the ad over with setNativeAd as the final step. The layout must contain primary, body,
     * cta and icon views, because their getters are dereferenced without null checks; only the
     * media and store views are checked for null.
     */
    public final void bindNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {

        // Set the media view.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.media_view));

        // Set other ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.rating_bar));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.secondary));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAdView.getMediaView() != null) {
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        // A missing body or call to action makes its view INVISIBLE, which keeps its space in the
        // layout. A missing icon, when ((m30) nativeAd).c is null, uses GONE instead and gives
        // that space up.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }


        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (((m30) nativeAd).c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((m30) nativeAd).c.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                // With no store text the store view shows the advertiser, or is hidden when there
                // is none either.
                if (nativeAd.getAdvertiser() == null)
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                else {
                    ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getAdvertiser());
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                }
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        // setNativeAd comes last, so the ad is registered with a view whose asset views are
        // already assigned and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Performs the same binding as bindNativeAd, step for step; showNativeAd uses this one for
     * both freshly loaded and cached ads.
     */
    public final void bindNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        // Set the media view.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.media_view));

        // Set other ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.primary));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.cta));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.rating_bar));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.secondary));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAdView.getMediaView() != null) {
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }


        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (((m30) nativeAd).c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((m30) nativeAd).c.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                if (nativeAd.getAdvertiser() == null)
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                else {
                    ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getAdvertiser());
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                }
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Puts a native ad into adsHolder, reusing cachedNativeAd when present so the same ad shows
     * again without a new request. The holder first gets a fixed height and a "Loading Ad.."
     * label; once an ad is bound, its children are replaced and its height switches to wrap
     * content. Example with screenWidth 1080: height is (int)(918.0 − 129) = 789 px and top margin
     * is (int)(1080 × 0.14) = 151 px.
     */
    public final void showNativeAd(final FrameLayout adsHolder) {
        double hAds = (screenWidth) * 0.85;
        int wAds = (int) (screenWidth * 0.12);
        int t_ads = screenWidth;
        adsHolder.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (hAds - wAds)
        ));
        ((FrameLayout.LayoutParams) adsHolder.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        ((FrameLayout.LayoutParams) adsHolder.getLayoutParams()).topMargin = (int) (t_ads * 0.14f);
        adsHolder.setBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
        // Padding is 0.4% of screenHeight on every side, for example (int)(2340 × 0.004) = 9 px.
        adsHolder.setPadding((int) (screenHeight * 0.004),
                (int) (screenHeight * 0.004),
                (int) (screenHeight * 0.004),
                (int) (screenHeight * 0.004)
        );

        final TextView loadingAd = new TextView(this);
        FrameLayout.LayoutParams loadingAdParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        loadingAdParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        loadingAdParam.topMargin = (int) (screenHeight * 0.1);
        loadingAd.setLayoutParams(loadingAdParam);
        loadingAd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingAd.setTypeface(loadingAd.getTypeface(), Typeface.NORMAL);
        loadingAd.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
        adsHolder.addView(loadingAd);
        loadingAd.setText("Loading Ad..");
        loadingAd.setAlpha(0.5f);

        // cachedNativeAd is an instance field, so each new activity instance makes its own request
        // on its first call.
        if (cachedNativeAd == null) {
            AdLoader.Builder builder = new AdLoader.Builder(this,
                    getResources().getString(R.string.admob_native_large));

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                // OnLoadedListener implementation.
                @Override
                public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    try {
                        // The ad is cached before inflation. If binding throws and the catch
                        // swallows it, later calls still take the cached branch instead of
                        // requesting again.
                        cachedNativeAd = unifiedNativeAd;
                        NativeAdView adView
                                = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_nativeads_layout, null);
                        bindNativeAdView(unifiedNativeAd, adView);

                        // removeAllViews drops the "Loading Ad.." label along with any earlier ad
                        // view, so the holder shows only the new ad.
                        adsHolder.removeAllViews();
                        adsHolder.addView(adView);
                        adsHolder.setBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
                        // The fixed loading height is replaced with WRAP_CONTENT so the holder
                        // takes the inflated ad layout's height; the 14% top margin is kept.
                        FrameLayout.LayoutParams adHolderParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        adHolderParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        adHolderParam.topMargin = (int) (screenWidth * 0.14f);
                        adsHolder.setLayoutParams(adHolderParam);
                    } catch (Exception e) {

                    }
                }

            });

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.b.A0(new mt(4, false, -1, false, 1, new n3_2(videoOptions), false, 0));
            } catch (RemoteException e) {
                n90.h("Failed to specify native ad options", e);
            }
            // When no ad arrives, nothing replaces the holder's children, so the "Loading Ad.."
            // label stays in place.
            builder.withAdListener(new AdListener() {
                @Override
                public final void onAdClicked() {

                }
            });
            AdLoader adLoader = builder.build();
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adLoader.loadAd(new AdRequest(adRequest));
        } else {
            // The cached branch repeats the listener's binding steps synchronously; an inflation
            // or binding failure is swallowed and leaves the label showing.
            try {

                NativeAdView adView
                        = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.admob_nativeads_layout, null);
                bindNativeAdView(cachedNativeAd, adView);

                adsHolder.removeAllViews();
                adsHolder.addView(adView);
                adsHolder.setBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
                FrameLayout.LayoutParams adHolderParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                adHolderParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                adHolderParam.topMargin = (int) (screenWidth * 0.14f);
                adsHolder.setLayoutParams(adHolderParam);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens the download dialog for a category: a progress bar, a percentage label, a native ad
     * via showNativeAd, and a WallpaperDownloadTask that drives the bar and label. The dialog is
     * stored in rateDialog, which openPreview later dismisses. Any exception while building it is
     * swallowed; if that happens before execute, no download starts.
     */
    public final void showDownloadDialog(final String categoryTitle) {
        try {
            rateDialog = new Dialog(this);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.layout_rate);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            rateDialog.show();
            // Being cancelable lets a back press dismiss the dialog, which reaches the dismiss
            // listener set below.
            rateDialog.setCancelable(true);

            FrameLayout rateTemp__ = (FrameLayout) rateDialog.findViewById(R.id.layoutMainFrameRoot);
            final FrameLayout bg = FileUtils.createFrame(this, 0, FrameLayout.LayoutParams.MATCH_PARENT);
            //----------
            rateTemp__.addView(bg);
            rateTemp__.setPadding(5, 5, 5, 5);

            // The dialog frame is 85% of the screen width wide and one screen width tall, for
            // example 918 × 1080 px at a width of 1080.
            int w = (int) (screenWidth * 0.85);
            int h = screenWidth;
            rateTemp__.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            ((FrameLayout.LayoutParams) rateTemp__.getLayoutParams()).gravity = Gravity.CENTER;
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(getResources().getColor(R.color.mpusacolorbackground)); // Changes this drawbale to use a single color instead of a gradient
            bg.setBackground(gd);
            rateTemp__.setAlpha(1F);

            // The horizontal style gives a determinate bar starting at 0, 60% of the screen width
            // wide (648 px at 1080). setScaleY(2) doubles its drawn thickness without changing its
            // measured height.
            final ProgressBar mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            FrameLayout.LayoutParams paramsProgress = new FrameLayout.LayoutParams((int) (screenWidth * 0.60f), FrameLayout.LayoutParams.WRAP_CONTENT);
            mProgress.setScaleY(2);
            paramsProgress.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            paramsProgress.topMargin = (int) (screenWidth * 0.05);
            mProgress.setLayoutParams(paramsProgress);

            rateTemp__.addView(mProgress);
            mProgress.setProgress(0);   // Main Progress

            final FrameLayout rateTemp = FileUtils.createSizedFrame(
                    this,
                    (int) (screenWidth * 0.17f),
                    (int) ((screenWidth) * 0.83),
                    (int) ((screenWidth * 0.85) - (int) (screenWidth * 0.12)));
            rateTemp__.addView(rateTemp);

            // SRC_IN recolors only the drawn pixels: the indeterminate drawable becomes white and
            // the progress drawable light cyan.
            mProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.mpusacolortextcolorwhite), PorterDuff.Mode.SRC_IN);
            mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.mpusacolorlightcyan), PorterDuff.Mode.SRC_IN);
            // rateTemp hosts the ad, and showNativeAd sets its own layout params on it, replacing
            // the ones createSizedFrame gave it.
            showNativeAd(rateTemp);

            TextView temp = FileUtils.createTextView(this.getApplicationContext(), (int) (0 * screenWidth), (int) (0.08 * screenWidth), FrameLayout.LayoutParams.WRAP_CONTENT);
            temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            temp.setText("0%");
            temp.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
            rateTemp__.addView(temp);

            // The task gets the bar and the "0%" label to update, plus a URL of the form base +
            // "/public_html/android_ads/LIVE_WALLPAER/" + title + "/" + title + ".zip". Here base
            // is whatever MyApplication.decrypt returns for encodedValue; for example, the title
            // "Sky" ends the URL in "/Sky/Sky.zip".
            downloadTask = new WallpaperDownloadTask(this, mProgress, temp,
                    MyApplication.decrypt(MyApplication.encodedValue) + "/public_html/android_ads/LIVE_WALLPAER/" + categoryTitle + "/" + categoryTitle + ".zip",
                    categoryTitle);

            downloadTask.execute();
            // Any dismissal runs this, including a back press or openPreview. When
            // downloadTask.success is still false, the task is cancelled with interruption and a
            // toast reports it; a finished download is left alone.
            rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!downloadTask.success) {
                        dialogInterface.dismiss();
                        downloadTask.success = false;
                        downloadTask.cancel(true);
                        Toast.makeText(ActivitySelectThemeDesign.this, "Download was cancel", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Builds the screen in a fixed order: window flags, content view, screen metrics, layout
     * (content column, tabs, grid, offline bar), storage step, theme-container native ad, then the
     * interstitial and rewarded preloads. Screen metrics must be read before any sizing code and
     * before addTab, which also reads screenWidth.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which Android enforces by
        // throwing. The try keeps a failure in these window calls from stopping the screen, and
        // setContentView follows outside it.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setNavigationBarColor(Color.parseColor("#0b0c4f"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_select_theme_main);
        // Portrait is locked on every API level except 26, where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        rootLayout = (FrameLayout) findViewById(R.id.layoutFrameRoot);

        // Error toast when there is no connection
        if (!MyApplication.isNetworkConnected(this)) {
            // The offline toast is assembled by hand from toast_layout, an error-colored
            // nine-patch frame, a tinted icon and Toasty's static settings. It only informs the
            // user; setup and loading continue below either way.
            Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_clear_white_24dp);
            int bgColor = ContextCompat.getColor(this, R.color.errorColor);
            int res = ContextCompat.getColor(this, R.color.defaultTextColor);
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast_layout, null);

            LinearLayout toastContainer = (LinearLayout) layout.findViewById(R.id.toast_root);
            ImageView toastIcon = (ImageView) layout.findViewById(R.id.toast_icon);
            TextView toastTextView = (TextView) layout.findViewById(R.id.toast_text);
            // The cast requires R.drawable.toast_frame to resolve to a nine-patch; any other
            // drawable type there throws ClassCastException.
            NinePatchDrawable drawable = (NinePatchDrawable) AppCompatResources.getDrawable(this, R.drawable.toast_frame);

            drawable.setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);
            layout.setBackground(drawable);
            if (icon != null) {
                // The toast styling is read from static fields in Toasty. When allowQueue is
                // false, any earlier toast is cancelled first, so only one is visible at
                // a time.
                if (Toasty.tintIcon) {
                    icon.setColorFilter(res, PorterDuff.Mode.SRC_IN);
                }
                toastIcon.setBackground(icon);
            } else {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }

            toastTextView.setText("Please Connect to Internet!");
            toastTextView.setTextColor(res);
            toastTextView.setTypeface(Toasty.currentTypeface);
            toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Toasty.textSize);
            toast.setView(layout);
            if (!Toasty.allowQueue) {
                Toast lastToast = Toasty.lastToast;
                if (lastToast != null) {
                    lastToast.cancel();
                }
                Toasty.lastToast = toast;
            }
            // A Toasty value of -1 means the toast's own default is kept, and gravity and each
            // offset fall back independently. For example, setting only yOffset to 100 keeps the
            // default gravity and x offset.
            int toastGravity = Toasty.toastGravity == -1 ? toast.getGravity() : Toasty.toastGravity;
            int toastXOffset = Toasty.xOffset == -1 ? toast.getXOffset() : Toasty.xOffset;
            int toastYOffset = Toasty.yOffset == -1 ? toast.getYOffset() : Toasty.yOffset;
            toast.setGravity(toastGravity, toastXOffset, toastYOffset);
            toast.show();

        }

        Display display = getWindowManager().getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        // screenWidth comes from the real metrics, which include system decoration. screenHeight
        // is read there too but is then replaced by Display.getSize, which can be smaller, for
        // example 2274 instead of 2400, when bars take space.
        display.getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Point screenSize = new Point();
        display.getSize(screenSize);

        screenHeight = screenSize.y;
        // Starts at 1, so the first loadCategoryWallpapers call matches the pre-highlighted
        // "Latest" tab.
        MyApplication.listType = 1;
        // The instance is not kept; later code uses PathHelper.ensureDirectories, basePath and
        // getMaskPath statically.
        new PathHelper(this);

        // contentLayout is a vertical column: topBar, optionsCard and gridContainer with height 0
        // and weights 7, 8 and 85, then the banner frame. The weighted children share the height
        // left over; for example, 1800 px splits into 126, 144 and 1530 px.
        contentLayout = new LinearLayout(this);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentLayoutParams);

        topBar = new FrameLayout(this);
        topBar.setBackgroundColor(getResources().getColor(R.color.mpusacolorlightcyan));
        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 7
        );
        topBarParams.gravity = Gravity.TOP;
        topBar.setLayoutParams(topBarParams);
        contentLayout.addView(topBar);

        Typeface font_sofia = Typeface.createFromAsset(getAssets(), "fonts/aleobold.otf");

        final TextView title = new TextView(this);
        FrameLayout.LayoutParams title_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        title_params.gravity = Gravity.CENTER;
        title.setLayoutParams(title_params);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        title.setTypeface(font_sofia, Typeface.BOLD);
        title.setTextColor(getResources().getColor(R.color.white));
        topBar.addView(title);
        title.setText("Select Theme");

        optionsCard = new CardView(this, null);
        LinearLayout.LayoutParams optionsCardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 8
        );
        optionsCardParams.gravity = Gravity.TOP;
        optionsCard.setLayoutParams(optionsCardParams);
        contentLayout.addView(optionsCard);

        FrameLayout options = null;
        // themeContainer spans the screen but is set GONE below; it later holds the square native
        // ad holder, so that ad stays hidden while the container is gone. It is added before
        // contentLayout, so contentLayout draws on top of it.
        themeContainer = FileUtils.createSizedFrame(
                this,
                (int) (screenHeight * 0.0),
                screenWidth,
                screenHeight);

        rootLayout.addView(themeContainer);
        rootLayout.addView(contentLayout);

        gridContainer = new FrameLayout(this);
        LinearLayout.LayoutParams gridContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 85
        );
        gridContainerParams.gravity = Gravity.TOP;
        gridContainer.setLayoutParams(gridContainerParams);
        contentLayout.addView(gridContainer);
        // The grid background is a vertical gradient from purple at the top to light cyan at the
        // bottom.
        gridContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                        getResources().getColor(R.color.mpusacolorpurple),
                        getResources().getColor(R.color.mpusacolorlightcyan)}));
        // categoryGridLayout comes from the XML layout rather than being built in code, and later
        // receives noInternetLayout.
        categoryGridLayout = (FrameLayout) findViewById(R.id.layoutCategoryGrid);
        categoryGridLayout.setVisibility(View.VISIBLE);
        themeContainer.setVisibility(View.GONE);

        Display display_ = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display_.getMetrics(outMetrics);

        // The anchored adaptive banner takes its width in dp, for example 1080 px at density 2.75
        // gives (int)392.7 = 392 dp. The banner frame is then sized to adSize.getHeightInPixels so
        // the banner fits it exactly.
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        final FrameLayout adMainLayout = FileUtils.createSizedFrame(
                this,
                (int) (screenHeight * 0.0),
                screenWidth,
                adSize.getHeightInPixels(this));
        contentLayout.addView(adMainLayout);
        bannerAdView = new AdView(this);
        FrameLayout.LayoutParams bannerAdViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerAdViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        bannerAdView.setLayoutParams(bannerAdViewParams);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        bannerAdView.setAdSize(adSize);
        adMainLayout.addView(bannerAdView);
        adMainLayout.setBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));

        bannerAdView.loadAd(new AdRequest(new AdRequest.Builder()));
        //------------------------------------------------------------------------------
        options = FileUtils.createFrame(
                this,
                (int) (screenHeight * 0.0),
                FrameLayout.LayoutParams.MATCH_PARENT);
        // options is the white frame inside optionsCard; it holds the horizontal tab scroller, and
        // optionsContainer keeps a reference to it.
        options.setBackgroundColor(getResources().getColor(R.color.white));
        optionsContainer = options;
        optionsCard.addView(options);
        {
            // f_left and f_right are each half the screen wide and f_space a third; the "Today"
            // and "Trending" cards are placed in f_left and f_right.
            FrameLayout f_left = new FrameLayout(this);
            FrameLayout.LayoutParams f_leftParams = new FrameLayout.LayoutParams(screenWidth / 2, FrameLayout.LayoutParams.MATCH_PARENT);
            f_leftParams.gravity = Gravity.LEFT;
            f_left.setLayoutParams(f_leftParams);

            FrameLayout f_right = new FrameLayout(this);
            FrameLayout.LayoutParams f_rightParams = new FrameLayout.LayoutParams(screenWidth / 2, FrameLayout.LayoutParams.MATCH_PARENT);
            f_rightParams.gravity = Gravity.RIGHT;
            f_right.setLayoutParams(f_rightParams);

            FrameLayout f_space = new FrameLayout(this);
            FrameLayout.LayoutParams f_spaceParams = new FrameLayout.LayoutParams(screenWidth / 3, FrameLayout.LayoutParams.MATCH_PARENT);
            f_spaceParams.gravity = Gravity.RIGHT;
            f_space.setLayoutParams(f_spaceParams);

            final CardView cardTrend = new CardView(this, null);
            // Both cards share this LayoutParams object: 30% of the screen width wide and 0.22 ×
            // width / 2.2 tall, about 324 × 108 px at 1080. Because the object is shared, changing
            // it later affects both cards.
            FrameLayout.LayoutParams cardTodayParams = new FrameLayout.LayoutParams((int) (0.3 * screenWidth), (int) (0.22 * screenWidth / 2.2));
            cardTodayParams.setMargins(5, 5, 5, 5);
            cardTodayParams.gravity = Gravity.CENTER;
            cardTrend.setLayoutParams(cardTodayParams);
            f_left.addView(cardTrend);
            int radius = (int) (screenWidth * 0.05);
            cardTrend.setRadius(radius);
            cardTrend.setElevation(10F);
            final TextView t_Today = new TextView(this);
            FrameLayout.LayoutParams todayParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            todayParam.gravity = Gravity.CENTER;
            t_Today.setLayoutParams(todayParam);
            t_Today.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            t_Today.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
            cardTrend.addView(t_Today);
            t_Today.setText("Today");

            //--------- card for trending
            final CardView cardFav = new CardView(this, null);
            cardFav.setLayoutParams(cardTodayParams);
            f_right.addView(cardFav);
            radius = (int) (screenWidth * 0.05);
            cardFav.setRadius(radius);
            cardFav.setCardBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
            cardFav.setElevation(10F);
            final TextView t_Fav = new TextView(this);
            t_Fav.setLayoutParams(todayParam);
            t_Fav.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            t_Fav.setTextColor(getResources().getColor(R.color.mpusacolortextcolordark));
            cardFav.addView(t_Fav);
            t_Fav.setText("Trending");

            View.OnClickListener cardTrendListener;
            // ThemeOneSelectListener gets the Today card and text first and the Trending pair
            // second; ThemeTwoSelectListener gets the same four views in swapped order. Trending
            // starts with the background color and dark text, while Today keeps the card default.
            cardTrend.setOnClickListener(cardTrendListener = new ThemeOneSelectListener(this, cardTrend, t_Today, cardFav, t_Fav));
            cardFav.setOnClickListener(new ThemeTwoSelectListener(this, cardFav, t_Fav, cardTrend, t_Today));

            horizontalScrollView = new HorizontalScrollView(this);
            // The scroller height is screenWidth × 0.95 × 150 / 720, for example (int)(1080 × 0.95
            // × 150 / 720) = 213 px; the horizontal scrollbar is hidden.
            FrameLayout.LayoutParams horizonParams = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.95 * 150.0 / 720.0));
            horizonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            horizontalScrollView.setLayoutParams(horizonParams);
            options.addView(horizontalScrollView);

            tabContainer = new LinearLayout(this);
            FrameLayout.LayoutParams tabContainerParamas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tabContainerParamas.gravity = Gravity.BOTTOM | Gravity.LEFT;
            tabContainer.setLayoutParams(tabContainerParamas);
            horizontalScrollView.addView(tabContainer);

            // "Latest" and "Hot" are added synchronously, so they always sit at indexes 0 and 1.
            // TabLoadTask appends the server categories after them once its result arrives.
            arrTv.clear();
            arrF.clear();
            addTab("Latest");
            addTab("Hot");
            TabLoadTask tabLoadTask = new TabLoadTask();
            tabLoadTask.execute();

        }
        wallpaperRecycler = new RecyclerView(this, null);
        FrameLayout.LayoutParams wallpaperRecyclerParams = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        wallpaperRecyclerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        wallpaperRecycler.setLayoutParams(wallpaperRecyclerParams);
        gridContainer.addView(wallpaperRecycler);
        // The adapter is built with the static wallpapers list. refreshWallpapers changes that
        // same list in place, which is why it notifies the adapter after each change.
        previewAdapter = new ThemeDesignAdapter(this, wallpapers);

        // Three spans per row; ThemeSpanSizeLookup makes items of type "ad" take all three.
        GridLayoutManager wallpaperLayoutManager = new GridLayoutManager(this, 3);
        wallpaperLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup());
        wallpaperRecycler.setLayoutManager(wallpaperLayoutManager);
        wallpaperRecycler.setAdapter(previewAdapter);
        wallpaperRecycler.setClipToPadding(false);
        // setHasFixedSize(true) tells RecyclerView that content changes never change its own size,
        // so it skips re-measuring itself on item updates. The view cache keeps up to 30 detached
        // item views before they go to the pool.
        wallpaperRecycler.setHasFixedSize(true);
        wallpaperRecycler.setItemViewCacheSize(30);
        wallpaperRecycler.setNestedScrollingEnabled(false);
        wallpaperRecycler.setBackgroundColor(0x00000000);
        float offsetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.item_offset);

        // The spacing is the pixel size of R.dimen.item_offset, shared by all sides as worked out
        // in SpacingItemDecoration.
        spacingDecoration = new SpacingItemDecoration(itemOffset);
        wallpaperRecycler.addItemDecoration(spacingDecoration);

        // noInternetLayout is a red bar at 80% opacity, 10% of the screen height tall, that starts
        // INVISIBLE; INVISIBLE keeps it laid out, so showing it shifts nothing. Tapping it runs
        // ThemeDesignPreviewClickListener.
        noInternetLayout = FileUtils.createSizedFrame(this, (int) (screenHeight * 0.1), screenWidth, (int) (screenHeight * 0.1));
        categoryGridLayout.addView(noInternetLayout);
        FrameLayout backgroundRed = FileUtils.createSizedFrame(this, 0, screenWidth, (int) (screenHeight * 0.1));
        backgroundRed.setBackgroundColor(Color.RED);
        backgroundRed.setAlpha(0.8f);
        noInternetLayout.addView(backgroundRed);
        noInternetLayout.setVisibility(View.INVISIBLE);
        TextView tv = new TextView(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.leftMargin = 0;
        params2.topMargin = 0;
        params2.gravity = Gravity.CENTER;
        tv.setLayoutParams(params2);
        // setTextAppearance(int) exists only from API 23 on; older versions use the overload that
        // also takes a context.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            tv.setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            tv.setTextAppearance(android.R.style.TextAppearance_Small);
        }

        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setText("No internet! Press to load again");
        noInternetLayout.addView(tv);
        noInternetLayout.setOnClickListener(new ThemeDesignPreviewClickListener(this));

        // Below API 23 storage permissions are granted at install, so directories are created and
        // loading starts at once. From 23 on, requestStoragePermission either loads immediately
        // when access is already granted or waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 23) {
            PathHelper.ensureDirectories();
            loadCategoryWallpapers();
            new ThemeAssetsCopyTask().execute();
        } else {
            requestStoragePermission();
        }
        // The square ad holder is screenWidth on each side and pushed down 40% of screenHeight
        // (936 px at 2340) inside themeContainer, which is GONE at this point.
        // NativeAdLoadCallback receives this holder.
        final FrameLayout adHolder = new FrameLayout(this);
        int w = screenWidth;
        int h = screenWidth;
        int t_ads = screenHeight;
        LinearLayout.LayoutParams adHolderParam = new LinearLayout.LayoutParams(w, h);
        adHolderParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        adHolderParam.topMargin = (int) (t_ads * 0.4);
        adHolder.setBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
        adHolder.setLayoutParams(adHolderParam);
        themeContainer.addView(adHolder);
        final TextView loadingAd = new TextView(this);
        FrameLayout.LayoutParams loadingAdParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        loadingAdParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        loadingAdParam.topMargin = (int) (screenHeight * 0.05);
        loadingAd.setLayoutParams(loadingAdParam);
        loadingAd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingAd.setTypeface(loadingAd.getTypeface(), Typeface.NORMAL);
        loadingAd.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
        adHolder.addView(loadingAd);
        loadingAd.setText("Loading Ad..");
        loadingAd.setAlpha(0.5f);

        AdLoader.Builder builder = new AdLoader.Builder(this,
                getResources().getString(R.string.admob_native_large));
        builder.forNativeAd(new NativeAdLoadCallback(this, adHolder));

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.b.A0(new mt(4, false, -1, false, 1, new n3_2(videoOptions), false, 0));
        } catch (RemoteException e) {
            n90.h("Failed to specify native ad options", e);
        }

        builder.withAdListener(new InterstitialAdPlaceholder());
        AdLoader adLoader = builder.build();
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adLoader.loadAd(new AdRequest(adRequest));

        // Both full-screen ads are requested up front, so openPreview can find mInterstitialAd
        // ready when it runs.
        loadInterstitial(this);
        loadRewardedAd(this);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.mpusacolorbackground));
    }

    /**
     * One request code is shared by both storage permission requests; onRequestPermissionsResult
     * uses it to tell them apart from any other request.
     */
    private static final int REQUEST_ID_WRITE_PERMISSION = 289;

    @SuppressLint("NewApi")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length <= 0) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            return;
        }

        // Only grantResults[0] is checked, because requestStoragePermission asks for a single
        // permission per request.
        if (requestCode == REQUEST_ID_WRITE_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The flag is set before requestStoragePermission is called, so that call returns
                // at once, and loading and the asset copy happen here exactly once.
                ActivitySelectThemeDesign.this.storagePermissionGranted = true;
                PathHelper.ensureDirectories();
                requestStoragePermission();
                loadCategoryWallpapers();
                new ThemeAssetsCopyTask().execute();
            } else {
                // On denial the app's system settings page opens and this activity finishes. The
                // start goes through the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required or startActivity throws.
                Uri packageURI = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
                Toast.makeText(this, "Storage Permission Denied. Please Allow", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks for READ_MEDIA_IMAGES on API 33 and up and WRITE_EXTERNAL_STORAGE on 23 to 32, and does
     * nothing below 23 or once storagePermissionGranted is true. readpermission is true when the
     * permission is missing: the system dialog then appears and loading waits for the result;
     * otherwise loading and the asset copy start here. storagePermissionGranted is set only in
     * onRequestPermissionsResult, so each call with access already granted loads again.
     */
    public final void requestStoragePermission() {
        if (!storagePermissionGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean readpermission = false;
                if (Build.VERSION.SDK_INT >= 33) {
                    readpermission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                            != PackageManager.PERMISSION_GRANTED;
                    if (readpermission) {
                        this.requestPermissions(
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                REQUEST_ID_WRITE_PERMISSION
                        );
                    }
                } else {
                    readpermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED;
                    if (readpermission) {
                        this.requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_ID_WRITE_PERMISSION
                        );
                    }
                }

                if (!readpermission) {
                    loadCategoryWallpapers();
                    new ThemeAssetsCopyTask().execute();
                }
            }
        }
    }

    /**
     * The working list handed to the category and list tasks. It is cleared before each load, and
     * the grid never reads it directly, only the copy refreshWallpapers makes.
     */
    public ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
    /**
     * Set in onCreate from the display and read throughout for sizes. As statics, they keep the
     * values of the last instance that ran onCreate.
     */
    public static int screenWidth;
    public static int screenHeight;
    public ThemeDesignAdapter previewAdapter;
    public RecyclerView wallpaperRecycler;
    public FrameLayout categoryGridLayout;
    public FrameLayout noInternetLayout;
    /**
     * The list the grid adapter was built with. It is static so that ThemeSpanSizeLookup, a static
     * nested class, can read it, and every instance of this activity shares it.
     */
    public static ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public Dialog loadingDialog;
    // The premium unlock dialog (built by ThemeItemClickListener, closed by its two buttons).
    public Dialog dialog;
    // The link of the theme last unlocked by a rewarded ad; set before showDownloadDialog reads it.
    public static String unlockedKey = "";
    public NativeAd cachedNativeAd;

    public FrameLayout optionsContainer;
    public FrameLayout gridContainer;

    public LinearLayout contentLayout;
    public CardView optionsCard;

    public FrameLayout rootLayout;
    public Dialog updateDialog;

    // ---------- Tab Maker ---------//
    public LinearLayout tabContainer;
    public Dialog rateDialog;
    public FrameLayout themeContainer;
    public WallpaperDownloadTask downloadTask;
    public SpacingItemDecoration spacingDecoration;
    public FrameLayout topBar;

    public boolean storagePermissionGranted;
    public AdSize adSize;
    public AdView bannerAdView;

    /**
     * Copies wallpaperItems into wallpapers on the UI thread: clear and notify, add everything,
     * empty the recycled view pool so old holders are not reused, notify again, and invalidate. It
     * can be called from any thread; from the UI thread the runnable runs immediately. Exceptions
     * are swallowed, for example the NullPointerException after onDestroy sets wallpaperRecycler
     * to null.
     */
    public final void refreshWallpapers() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    wallpapers.clear();
                    previewAdapter.notifyDataSetChanged();

                    wallpapers.addAll(wallpaperItems);
                    wallpaperRecycler.getRecycledViewPool().clear();
                    previewAdapter.notifyDataSetChanged();
                    wallpaperRecycler.invalidate();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The value openPreview puts into the "source_link" extra for either preview activity.
     */
    public static String sourceLink = "";

    /**
     * Copies the bundled "theme" asset folder to basePath + "/ani_theme" and "mask" to
     * PathHelper.getMaskPath on a background thread. It is started from three places, each after
     * storage access is settled, and can run more than once per screen. Failures are ignored, so a
     * failed copy gives no signal.
     */
    @SuppressLint("StaticFieldLeak")
    public final class ThemeAssetsCopyTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        // Copies the bundled theme and mask assets to storage
        @Override
        public final Void doInBackground(Void... voids) {
            // One try covers both copies, so a failure in the theme copy skips the mask copy.
            // NoSuchMethodError is an Error, not an Exception, which is why it has its own catch.
            try {
                PathHelper.ensureDirectories();
                PathHelper.ensureDirectories();
                AssetManager themeAssets = getAssets();
                String themePath = PathHelper.basePath + "/ani_theme";
                getExternalFilesDir(null);
                FileUtils.copyAssets(themeAssets, "theme", themePath);
                AssetManager maskAssets = getAssets();
                String maskPath = PathHelper.getMaskPath();
                getExternalFilesDir(null);
                FileUtils.copyAssets(maskAssets, "mask", maskPath);
            } catch (Exception exc) {

            } catch (NoSuchMethodError e) {

            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Fetches the category names as JSON on a background thread and adds a tab for each one on the
     * UI thread, after the fixed "Latest" and "Hot" tabs.
     */
    @SuppressLint("StaticFieldLeak")
    public final class TabLoadTask extends AsyncTask<String, String, String> {
        public JSONArray table_tabicon = null;
        public ArrayList<String> arrTypeName_TabIcon = new ArrayList<>();
        /**
         * The URL is built once per task instance from whatever MyApplication.decrypt returns for
         * encodedValue, followed by the fixed path to tabiconview.json.
         */
        public final String path = MyApplication.decrypt(MyApplication.encodedValue) + "/public_html/android_ads/LIVE_WALLPAER/tabiconview.json";

        /**
         * Loads the category tab names from the server.
         */
        @Override
        public final String doInBackground(String... args) {
            // status stays "" when the request threw or returned null, and becomes null otherwise;
            // onPostExecute ignores it either way.
            String status = "";
            new ArrayList<>();

            HttpClient jsonParser = new HttpClient();
            JSONObject result = null;

            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new NameValuePair("style", "" + MyApplication.styleId));
            try {
                result = jsonParser.requestJson(path,
                        params);

            } catch (Exception e) {
                result = null;
            }

            if (result != null) {
                try {

                    // Only a "success" value of 1 is used. Each entry of "table_live_wallpaper"
                    // must then carry a "type_art" string; for example,
                    // {"success":1,"table_live_wallpaper":[{"type_art":"Nature"}]} yields one
                    // name. A missing key throws JSONException, which is printed, and the names
                    // gathered so far are kept.
                    int success = result.getInt("success");
                    if (success == 1) {
                        // Loading fields
                        table_tabicon = result.getJSONArray("table_live_wallpaper");
                        String root_file = ActivitySelectThemeDesign.this.getPackageName();
                        String MATCH_MOST = Environment.getExternalStorageDirectory().getPath();
                        for (int i = 0; i < table_tabicon.length(); i++) {
                            JSONObject c = table_tabicon.getJSONObject(i);
                            String TYPE_ART_S = c.getString("type_art");
                            arrTypeName_TabIcon.add(TYPE_ART_S);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                status = null;
            }

            return status;
        }

        /**
         * Adds a tab for every non-empty category name.
         **/
        @Override
        public final void onPostExecute(String file_url) {
            // This runs on the UI thread, so addTab may create views here. Empty names are
            // skipped; a name equal to "Latest" or "Hot" gets that built-in behavior, because
            // addTab matches on the name. An exception stops the loop at the failing tab.
            try {
                for (int i = 0; i < arrTypeName_TabIcon.size(); i++) {
                    if (!arrTypeName_TabIcon.get(i).equals(""))
                        addTab(arrTypeName_TabIcon.get(i));
                }
            } catch (Exception e) {
            }


        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

        }

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back always opens ActivityMainScreenLauncher and finishes this screen, instead of only
     * finishing it.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(ActivitySelectThemeDesign.this, ActivityMainScreenLauncher.class);
        startActivity(intent);
        finish();
    }

    /**
     * An interstitial is shown only once interstitialCounter reaches 2, and the counter is reset
     * here. Navigation then waits for the dismissal callback. Otherwise, the preview opens
     * directly.
     */
    public final void openPreview() {
        // rateDialog may be null here, and the catch absorbs that NullPointerException. Dismissing
        // it runs the download dialog's dismiss listener, which cancels the download only if it
        // has not succeeded.
        try {
            rateDialog.dismiss();
            rateDialog = null;
        } catch (Exception e) {

        }
        if (mInterstitialAd != null) {
            // Worked trace: with an ad cached and the counter at 2, the counter returns to 0, the
            // ad shows, and the preview opens only in onAdDismissedFullScreenContent. With the
            // counter at 1, the else branch opens the preview at once.
            if (interstitialCounter >= 2) {
                interstitialCounter = 0;
                mInterstitialAd.show(ActivitySelectThemeDesign.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        // adsDisabled is set to true when the interstitial appears and back to
                        // false when it is dismissed.
                        MyApplication.adsDisabled = false;
                        Intent intent = null;
                        // selectedType "1" opens the photo preview and "2" the video preview. Any
                        // other value, including the initial "", shows the update dialog instead
                        // of navigating.
                        if (selectedType.equals("1")) {
                            intent = new Intent(ActivitySelectThemeDesign.this, ActivityPreviewPhotoLiveWallPaper.class);
                        } else if (selectedType.equals("2")) {
                            intent = new Intent(ActivitySelectThemeDesign.this, ActivityPreviewVideoLiveWallPaper.class);
                        } else {
                            showUpdateDialog();
                            return;
                        }
                        intent.putExtra("source_link", sourceLink);
                        startActivity(intent);
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent() {

                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {

                        MyApplication.adsDisabled = true;
                        // Clearing the field as soon as the ad appears lets loadInterstitial,
                        // which only loads while the field is null, fetch the next ad during
                        // display.
                        mInterstitialAd = null;
                        loadInterstitial(ActivitySelectThemeDesign.this);
                    }
                });
            } else {
                Intent intent = null;
                if (selectedType.equals("1")) {
                    intent = new Intent(ActivitySelectThemeDesign.this, ActivityPreviewPhotoLiveWallPaper.class);
                } else if (selectedType.equals("2")) {
                    intent = new Intent(ActivitySelectThemeDesign.this, ActivityPreviewVideoLiveWallPaper.class);
                } else {
                    // For an unrecognized type the update dialog opens, and loadInterstitial
                    // starts a load only if no interstitial is cached.
                    showUpdateDialog();
                    loadInterstitial(ActivitySelectThemeDesign.this);
                    return;
                }
                intent.putExtra("source_link", sourceLink);
                startActivity(intent);
            }
        } else {
            Intent intent = null;
            if (selectedType.equals("1")) {
                intent = new Intent(ActivitySelectThemeDesign.this, ActivityPreviewPhotoLiveWallPaper.class);
            } else if (selectedType.equals("2")) {
                intent = new Intent(ActivitySelectThemeDesign.this, ActivityPreviewVideoLiveWallPaper.class);
            } else {
                showUpdateDialog();
                loadInterstitial(ActivitySelectThemeDesign.this);
                return;
            }
            intent.putExtra("source_link", sourceLink);
            startActivity(intent);
        }

    }

    /**
     * Read by openPreview to choose the destination: "1" for the photo preview, "2" for the video
     * preview, and anything else for the update dialog.
     */
    public static String selectedType = "";

    /**
     * Replaces any existing updateDialog with a new one sized 80% × 46.5% of the screen width, for
     * example 864 × 502 px at 1080. "Not now" only dismisses it; "Update" opens the store details
     * page for this package and then dismisses it. Exceptions anywhere are swallowed.
     */
    public final void showUpdateDialog() {
        try {
            if (updateDialog != null) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                updateDialog = null;
            }
            updateDialog = new Dialog(this);
            updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updateDialog.setContentView(R.layout.layout_rate);
            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            updateDialog.show();
            updateDialog.setCancelable(true);

            FrameLayout rateTemp__ = (FrameLayout) updateDialog.findViewById(R.id.layoutMainFrameRoot);
            final FrameLayout bg = FileUtils.createFrame(this, 0, FrameLayout.LayoutParams.MATCH_PARENT);
            //----------
            rateTemp__.addView(bg);
            int w = (int) (screenWidth * 0.80);
            int h = (int) (screenWidth * 0.465);
            rateTemp__.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            ((FrameLayout.LayoutParams) rateTemp__.getLayoutParams()).gravity = Gravity.CENTER;

            // The background is a left-to-right gradient with a corner radius of 3% of the screen
            // width, for example 32 px at 1080.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    getResources().getColor(R.color.mpusacolorgradientdark),
                    getResources().getColor(R.color.mpusacolorgradientlight)
            });
            gd.setCornerRadius((int) (screenWidth * 0.03));

            bg.setBackground(gd);
            bg.setAlpha(1F);

            TextView temp = null;
            temp = FileUtils.createTextView(
                    ActivitySelectThemeDesign.this.getApplicationContext(),
                    (int) (0 * screenWidth),
                    (int) (0.01 * screenHeight),
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/aleobold.otf");
            FileUtils.applyTextAppearance(temp, ActivitySelectThemeDesign.this, android.R.style.TextAppearance_Medium);

            temp.setText("Update new version!");
            temp.setTextColor(getResources().getColor(R.color.white));
            temp.setTypeface(font, Typeface.BOLD);
            temp.setLetterSpacing(0.05f);
            rateTemp__.addView(temp);

            //------------------------
            FrameLayout frameSpace = null;
            // A thin white divider sized from 0.75 × screenWidth and 0.0015 × screenHeight, which
            // is 3 px thick at a height of 2340.
            frameSpace = FileUtils.createSizedFrame(
                    this
                    , (int) (screenHeight * 0.055)
                    , (int) (screenWidth * 0.75)
                    , (int) (screenHeight * 0.0015)
            );
            frameSpace.setBackgroundColor(getResources().getColor(R.color.white));
            rateTemp__.addView(frameSpace);

            TextView temp1 = null;
            temp1 = FileUtils.createTextView(
                    this.getApplicationContext(),
                    (int) (0 * screenWidth),
                    (int) (0.06 * screenHeight),
                    (int) (0.69 * screenWidth)
            );
            temp1.setText("This feature need lasted version. Update now?");
            FileUtils.applyTextAppearance(temp1, ActivitySelectThemeDesign.this, android.R.style.TextAppearance_Small);

            temp1.setGravity(Gravity.CENTER);
            temp1.setTypeface(font, Typeface.BOLD);
            temp1.setLetterSpacing(0.09f);
            temp1.setTextColor(getResources().getColor(R.color.white));
            rateTemp__.addView(temp1);
            //------------------------
            final FrameLayout btnNotNow = FileUtils.createLayout(
                    this,
                    -(int) (screenWidth * 0.17)
                    , (int) (screenWidth * 0.32)

                    , (int) (screenWidth * 0.29)
                    , (int) (screenWidth * 0.1)

            );
            // The two buttons are built with mirrored first arguments, −0.17 and +0.17 of
            // screenWidth, and identical remaining size arguments.
            rateTemp__.addView(btnNotNow);
            GradientDrawable gdbtnNotNow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    getResources().getColor(R.color.mpusacolorlightred),
                    getResources().getColor(R.color.mpusacolorlightyellow)});
            gdbtnNotNow.setCornerRadius((int) (screenWidth * 0.03));

            btnNotNow.setBackground(gdbtnNotNow);
            TextView temp_btnNotNow = FileUtils.createTextView(
                    this.getApplicationContext(),
                    (int) (0 * screenWidth),
                    (int) (0 * screenHeight)
            );
            temp_btnNotNow.setText("Not now");
            FileUtils.applyTextAppearance(temp_btnNotNow, ActivitySelectThemeDesign.this, android.R.style.TextAppearance_Small);
            temp_btnNotNow.setGravity(Gravity.CENTER);
            temp_btnNotNow.setTypeface(temp_btnNotNow.getTypeface(), Typeface.BOLD);
            temp_btnNotNow.setLetterSpacing(0.09f);
            temp_btnNotNow.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
            btnNotNow.addView(temp_btnNotNow);
            //end not NOW

            final FrameLayout btnUpdaneNow = FileUtils.createLayout(
                    this,

                    (int) (screenWidth * 0.17)

                    , (int) (screenWidth * 0.32)
                    , (int) (0.29 * screenWidth)

                    , (int) (screenWidth * 0.1)
            );
            rateTemp__.addView(btnUpdaneNow);
            GradientDrawable gdbtnUpdateNow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    getResources().getColor(R.color.mpusacolorpurple),
                    getResources().getColor(R.color.mpusacolorlightcyan)
            });
            gdbtnUpdateNow.setCornerRadius((int) (screenWidth * 0.03));

            btnUpdaneNow.setBackground(gdbtnUpdateNow);
            TextView temp_btnUpdateNow = FileUtils.createTextView(
                    this.getApplicationContext(),
                    (int) (0 * screenWidth),
                    (int) (0 * screenHeight)
            );
            temp_btnUpdateNow.setText("Update");
            FileUtils.applyTextAppearance(temp_btnUpdateNow, ActivitySelectThemeDesign.this, android.R.style.TextAppearance_Small);
            temp_btnUpdateNow.setGravity(Gravity.CENTER);
            temp_btnUpdateNow.setTypeface(temp_btnNotNow.getTypeface(), Typeface.BOLD);
            temp_btnUpdateNow.setLetterSpacing(0.09f);
            temp_btnUpdateNow.setTextColor(getResources().getColor(R.color.mpusacolortextcolorwhite));
            btnUpdaneNow.addView(temp_btnUpdateNow);

            btnNotNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        if (updateDialog != null)
                            updateDialog.dismiss();

                    } catch (Exception e) {

                    }
                }
            });
            btnUpdaneNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The store URL is built from this app's package name. If no app can
                        // handle it, startActivity throws ActivityNotFoundException, the catch
                        // absorbs it, and the dialog is dismissed in either case.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        ActivitySelectThemeDesign.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                    try {
                        if (updateDialog != null)
                            updateDialog.dismiss();

                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * The adapter is detached before the field is cleared. Afterwards, any refreshWallpapers
     * runnable still queued hits a NullPointerException on wallpaperRecycler, which its own catch
     * absorbs.
     */
    @Override
    public final void onDestroy() {
        wallpaperRecycler.setAdapter(null);
        wallpaperRecycler = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume copies wallpaperItems into the shared static wallpapers list again, so the
        // grid matches this instance's list even if another instance changed wallpapers in the
        // meantime.
        isResumed = false;

        try {
            refreshWallpapers();
        } catch (Exception e) {

        }
    }

    /**
     * Only read in this class, by loadCategoryWallpapers; while it stays null, that method
     * requests a native ad on every call.
     */
    public static NativeAd nativeAd = null;

    // An ad row (type "ad") takes the whole row of the 3-column grid, a theme one cell.
    public static final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public final int getSpanSize(int position) {
            // Reads the static wallpapers list by position, so that list must match the adapter's
            // items exactly; refreshWallpapers notifies the adapter after each change to keep them
            // aligned.
            return "ad".equals(wallpapers.get(position).type) ? 3 : 1;
        }
    }

    // Even spacing between the cells of the wallpaper grid
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Fixed at 3 to match the GridLayoutManager span count set in onCreate.
         */
        public int spanCount = 3;
        public final int spacing;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every cell view also gets 2 px padding on each side, reapplied on each offset pass.
            view.setPadding(2, 2, 2, 2);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // Views being removed or not yet bound have no adapter position (-1), and they get
            // zero offsets below.
            int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
            if (position >= 0) {
                // Worked example with spacing 12: column 0 gets left 12 and right 4, column 1 gets
                // 8 and 8, and column 2 gets 4 and 12. Each inner gap is therefore 4 + 8 = 12 px
                // and each outer edge 12 px. Integer division applies after multiplying, so
                // spacings not divisible by 3 round down.
                int column = position % spanCount;
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top spacing; every item gets bottom spacing, so vertical
                // gaps also equal spacing without doubling.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
                return;
            }
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }
    }

}
