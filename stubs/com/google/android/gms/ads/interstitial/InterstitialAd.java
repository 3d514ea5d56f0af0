// Stand-in for the ads SDK's interstitial ad (not served): no ad service answers here, so a load
// ends in the callback's failure method; only an ad a caller hands in can be shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** Loads an interstitial: none is available, so the callback hears of the failure. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        // Fails at once; the SDK answers a load asynchronously.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad config."));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
