// Stand-in for the ads SDK's runtime singleton (not served): nothing to start here, so initialize
// reports completion at once.
package adclient;

import android.content.Context;

import ads.RequestSettings;

import initialization.InitializationListener;

public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();

    public final Object lock = new Object();
    public RequestSettings requestSettings;

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            listener.onInitialized();
        }
    }
}
