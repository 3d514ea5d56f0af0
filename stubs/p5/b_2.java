// Stand-in for the ads SDK's background rewarded-ad load (not served): runs the same load as the
// direct path, which ends in the callback's failure method.
package p5;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import f6.a70;

public final class b_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final AdLoadCallback callback;

    public b_2(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new a70(context, adUnitId).c(request.a, callback);
    }
}
