// Stand-in for the ads SDK's native ad template helper (not served): no ad service answers here,
// so the container stays as it is.
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

public final class NativeAdHelper {
    public final int layoutType;

    public NativeAdHelper(int layoutType) {
        this.layoutType = layoutType;
    }

    /** Loads a native ad into the container; none is ever delivered here. */
    public void loadInto(Activity activity, FrameLayout container) {
    }
}
