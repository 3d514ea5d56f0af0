// Stand-in for the ads SDK's ad manager (not served): no ad service answers here, so a load ends
// in the listener's failure callback.
package adclient;

import android.os.RemoteException;

import adinternal.LoadListenerAdapter;

import com.google.android.gms.ads.LoadAdError;

public class AdManager {
    public OpenAdOptions options;
    public LoadListenerAdapter listener;

    public void setOptions(OpenAdOptions options) throws RemoteException {
        this.options = options;
    }

    public void setListener(LoadListenerAdapter listener) throws RemoteException {
        this.listener = listener;
    }

    public void load(RequestParcel request) throws RemoteException {
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(3, "No ad config."));
        }
    }
}
