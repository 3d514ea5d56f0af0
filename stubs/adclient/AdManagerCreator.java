// Stand-in for the ads SDK's ad manager creator (not served): creates the local manager.
package adclient;

import android.content.Context;

import adinternal.AdapterCreator;

public final class AdManagerCreator {
    public final ClientApi api;
    public final Context context;
    public final AdSizeInfo size;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public AdManagerCreator(ClientApi api, Context context, AdSizeInfo size, String adUnitId, AdapterCreator adapterCreator) {
        this.api = api;
        this.context = context;
        this.size = size;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public Object create(Context context, boolean remote) {
        return new AdManager();
    }
}
