// Stand-in for the ads SDK's background rewarded-ad load (not served): runs the same load as the
// direct path, which ends in the callback's failure method.
package p5;

import android.content.Context;

import f6.a70;

import y4.f_2;

public final class b_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final f_2 request;
    public final i5.b_2 callback;

    public b_2(Context context, String adUnitId, f_2 request, i5.b_2 callback) {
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
