// Stand-in for the ads SDK's banner view (not served): a plain FrameLayout that keeps its unit id and size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public String adUnitId;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
