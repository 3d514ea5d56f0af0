// Stand-in for the ads SDK's interstitial ad (not served): no ad service answers here, so a load
// ends in the callback's failure method; only an ad a caller hands in can be shown.
package i5;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.c_2;

import fullscreen.FullScreenAd;

import y4.f_2;
import y4.k_2;

public abstract class a_2 extends FullScreenAd {
    /** Loads an interstitial: none is available, so the callback hears of the failure. */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.a(new k_2(3, "No ad config."));
    }

    /** Shows the ad. */
    public abstract void d(Activity activity);

    /** Sets the full-screen content callback. */
    public abstract void b(c_2 callback);

    @Override
    public void show(Activity activity) {
        d(activity);
    }

    @Override
    public void setCallback(c_2 callback) {
        b(callback);
    }
}
