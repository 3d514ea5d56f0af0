/*
 * Keeps one app-open ad loaded and shows it when the app as a whole comes back to the foreground.
 * The constructor registers for activity callbacks, which track the activity to show on, and for
 * process lifecycle events, whose ON_START runs onStart. loadAd fills appOpenAd and stamps
 * loadTime, and isAdAvailable treats that ad as usable for four hours. The listener attached in
 * onStart clears appOpenAd and isShowingAd on dismissal and then loads again. isShowingAd is
 * static and shared with MyApplication.showAppOpenAd, so the two show paths see each other's ad.
 */
package com.galberio.parallax.hd.live.wallpaper;

import adclient.AdManager;
import adclient.AdManagerCreator;
import adclient.AdSizeInfo;
import adclient.ClientApi;
import adclient.ClientRegistry;
import adclient.ClientSettings;
import adclient.OpenAdOptions;
import adclient.RequestConverter;
import adclient.RequestParcel;

import adinternal.AdExecutors;
import adinternal.AdFlags;
import adinternal.AdLog;
import adinternal.AdapterCreator;
import adinternal.AppOpenSwitches;
import adinternal.Flag;
import adinternal.LoadListenerAdapter;

import ads.LoadRequest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.appopen.AppOpenAdListener;

import appopenad.BackgroundLoader;

import common.Checks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Null until a load succeeds, and null again after a shown ad is dismissed.
     */
    public AppOpenAd appOpenAd = null;

    
    /**
     * Static, so every manager and MyApplication.showAppOpenAd read and write the same flag.
     */
    public static boolean isShowingAd = false;

    
    /**
     * Milliseconds since the epoch when appOpenAd was last loaded; it is 0 before the first load.
     */
    public long loadTime = 0;

    public final MyApplication application;

    /**
     * The most recently started or resumed activity, which onStart uses as the host for show.
     */
    public Activity currentActivity;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);


        // ProcessLifecycleOwner reports ON_START when the app as a whole comes to the foreground,
        // not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    
    public void loadAd() {
        // Do not load an ad while an unused one is still fresh.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback callback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    
                    @Override
                    public void onAdLoaded(Object loaded) {
                        AppOpenAd ad = (AppOpenAd) loaded;
                        AppOpenManager.this.appOpenAd = ad;
                        // loadTime is stamped with the ad, so the four-hour window counts from
                        // this load.
                        AppOpenManager.this.loadTime = (new Date()).getTime();


                    }

                    
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Load failures are ignored.
                    }
                };
        // Read from the application, as currentActivity is null before any activity starts and
        // after onActivityDestroyed.
        String adUnitId = application.getResources().getString(R.string.admob_open_app);
        LoadRequest request = new LoadRequest(new LoadRequest.Builder());
        Checks.checkNotNull(application, "Context cannot be null.");
        Checks.checkNotNull(adUnitId, "adUnitId cannot be null.");
        // This check runs before either load path is chosen, including the background one.
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        AdFlags.initialize(application);
        // The background path needs both the switch and the flag to read true; otherwise the load
        // runs inline below.
        if ((Boolean) AppOpenSwitches.backgroundLoading.get()) {
            Flag flag = AdFlags.backgroundLoadEnabled;
            if ((Boolean) ClientSettings.instance.flags.read(flag)) {
                // Load on a background executor instead of the calling thread.
                AdExecutors.background.execute(new BackgroundLoader(application, adUnitId, request, callback));
                return;
            }
        }
        RequestParcel requestData = request.data;
        AdapterCreator adapterCreator = new AdapterCreator();
        RequestConverter converter = RequestConverter.instance;
        try {
            AdSizeInfo size = AdSizeInfo.forAppOpen();
            ClientApi api = ClientRegistry.instance.api;
            AdManager manager = (AdManager) new AdManagerCreator(api, application, size, adUnitId, adapterCreator).create(application, false);
            OpenAdOptions options = new OpenAdOptions(1);
            // If create returns null, no request is sent and the load callback is not reached from
            // this path.
            if (manager != null) {
                manager.setOptions(options);
                manager.setListener(new LoadListenerAdapter(callback, adUnitId));
                manager.load(converter.convert(application, requestData));
            }
        } catch (RemoteException e) {
            // The error is logged and swallowed, so appOpenAd stays as it was and a later onStart
            // or dismissal tries again.
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

    
    /**
     * Example: for an ad loaded at time t and checked at t + 14,400,000 ms, the difference is not
     * below the limit, so the result is false.
     */
    public boolean isAdAvailable() {
        // A loaded ad counts as available for four hours.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // While adsDisabled is set, foregrounding neither shows nor loads an ad.
        if(MyApplication.adsDisabled){
            return;
        }
        
        // The show path needs both conditions. While an ad is on screen, the else branch runs, and
        // loadAd returns early because the shown ad is still held and within its window.
        if (!isShowingAd && isAdAvailable()) {
            AppOpenAdListener fullScreenContentCallback =
                    new AppOpenAdListener(this);

            // The callback is attached before show so that dismissal reaches this manager.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {

            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, so it tracks the one most recently brought
        // forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared for any destroyed activity, even one other than currentActivity.
        currentActivity = null;
    }
}
