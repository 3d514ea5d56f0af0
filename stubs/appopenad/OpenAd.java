// Stand-in for the ads SDK's app-open ad (not served); only an ad a caller hands in exists.
package appopenad;

import android.app.Activity;

import androidx.activity.result.c_2;

import ads.LoadError;

public abstract class OpenAd {
    public abstract void setContentCallback(c_2 callback);

    public abstract void show(Activity activity);

    public abstract static class LoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(LoadError error) {
        }
    }
}
