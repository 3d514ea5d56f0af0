// Stand-in for the ads SDK's app-open load listener (not served): passes the manager's result on
// to the load callback.
package adinternal;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class LoadListenerAdapter {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public LoadListenerAdapter(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }
}
