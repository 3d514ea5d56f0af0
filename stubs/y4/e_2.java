// Stand-in for the ads SDK's native ad loader and its builder (not served): no ad service answers
// here, so a load never delivers an ad and ends in the ad listener's failure callback.
package y4;

import android.content.Context;
import android.os.RemoteException;

import adnative.NativeAdItem;

import f6.mt;

public class e_2 {
    public final Context context;
    public final String adUnitId;
    public final c_2 adListener;

    public e_2(Context context, String adUnitId, c_2 adListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /** Loads a native ad: none is available, so the listener (if any) hears of the failure. */
    public void a(f_2 request) {
        if (adListener != null) {
            adListener.a(new k_2(3, "No ad config."));
        }
    }

    /** The loader's options, as the builder hands them on. */
    public static final class Options {
        public mt nativeAdOptions;

        public void A0(mt options) throws RemoteException {
            this.nativeAdOptions = options;
        }
    }

    public static class a_2 {
        public final Context context;
        public final String adUnitId;
        public final Options b = new Options();
        public m5.b_2.c_2 nativeListener;
        public NativeAdItem.LoadListener itemListener;
        public c_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public a_2 b(m5.b_2.c_2 listener) {
            this.nativeListener = listener;
            return this;
        }

        public a_2 b(NativeAdItem.LoadListener listener) {
            this.itemListener = listener;
            return this;
        }

        public a_2 c(c_2 listener) {
            this.adListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(context, adUnitId, adListener);
        }
    }
}
