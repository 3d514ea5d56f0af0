// Stand-in for the ads SDK's app-open load listener (not served): passes the manager's result on
// to the load callback.
package adinternal;

import ads.LoadError;

import appopenad.OpenAd;

public final class LoadListenerAdapter {
    public final OpenAd.LoadCallback callback;
    public final String adUnitId;

    public LoadListenerAdapter(OpenAd.LoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdFailedToLoad(LoadError error) {
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }
}
