// Stand-in for the ads SDK's banner base view (not served): a plain FrameLayout; no ad service
// answers here, so a load never puts an ad in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public AdRequest request;

    public BaseAdView(Context context) {
        super(context);
    }

    /** Loads a banner; no ad is ever delivered here. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
