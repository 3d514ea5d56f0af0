// Stand-in for the ads SDK's full-screen ad (not served); only an ad a caller hands in exists.
package fullscreen;

import android.app.Activity;

import androidx.activity.result.c_2;

public abstract class FullScreenAd {
    public abstract void show(Activity activity);

    public abstract void setCallback(c_2 callback);
}
