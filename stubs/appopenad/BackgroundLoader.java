// Stand-in for the ads SDK's background app-open load (not served): runs the same load as the
// direct path, which ends in the callback's failure method.
package appopenad;

import android.content.Context;
import android.os.RemoteException;

import adclient.AdManager;
import adclient.AdManagerCreator;
import adclient.AdSizeInfo;
import adclient.ClientRegistry;
import adclient.OpenAdOptions;
import adclient.RequestConverter;

import adinternal.AdLog;
import adinternal.AdapterCreator;
import adinternal.LoadListenerAdapter;

import ads.LoadRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class BackgroundLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final LoadRequest request;
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public BackgroundLoader(Context context, String adUnitId, LoadRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AdManager manager = (AdManager) new AdManagerCreator(ClientRegistry.instance.api, context,
                    AdSizeInfo.forAppOpen(), adUnitId, new AdapterCreator()).create(context, false);
            manager.setOptions(new OpenAdOptions(1));
            manager.setListener(new LoadListenerAdapter(callback, adUnitId));
            manager.load(RequestConverter.instance.convert(context, request.data));
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
