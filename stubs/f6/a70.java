// Stand-in for the ads SDK's rewarded-ad loader (not served): no ad service answers here, so a
// load ends in the callback's failure method.
package f6;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class a70 {
    public final Context context;
    public final String adUnitId;

    public a70(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void c(AdRequest.Builder request, AdLoadCallback callback) {
        // The request is never read, and every load ends with this same error.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad config."));
    }
}
