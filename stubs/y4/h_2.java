// Stand-in for the ads SDK's banner view (not served): a plain FrameLayout that keeps its unit id and size.
package y4;

import android.content.Context;

public class h_2 extends j_2 {
    public String adUnitId;
    public g_2 adSize;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }
}
