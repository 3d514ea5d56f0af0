// Stand-in for the ads SDK's native ad loader and its builder (not served): no ad service answers
// here, so a load never delivers an ad and ends in the ad listener's failure callback.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import adnative.NativeAdItem;

import f6.mt;

public class AdLoader {
    public final Context context;
    public final String adUnitId;
    public final AdListener adListener;

    public AdLoader(Context context, String adUnitId, AdListener adListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /** Loads a native ad: none is available, so the listener (if any) hears of the failure. */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // Fails at once, on the calling thread; the SDK reports a load's result later,
            // asynchronously.
            adListener.onAdFailedToLoad(new LoadAdError(3, "No ad config."));
        }
    }

    /** The loader's options, as the builder hands them on. */
    public static final class Options {
        public mt nativeAdOptions;

        public void A0(mt options) throws RemoteException {
            this.nativeAdOptions = options;
        }
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public final Options b = new Options();
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        public NativeAdItem.LoadListener itemListener;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder forNativeAd(NativeAdItem.LoadListener listener) {
            this.itemListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, adUnitId, adListener);
        }
    }
}
