// Stand-in for the ads SDK's rewarded-ad loader (not served): no ad service answers here, so a
// load ends in the callback's failure method.
package f6;

import android.content.Context;

import y4.f_2;
import y4.k_2;

public final class a70 {
    public final Context context;
    public final String adUnitId;

    public a70(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void c(f_2.a_2 request, i5.b_2 callback) {
        callback.a(new k_2(3, "No ad config."));
    }
}
