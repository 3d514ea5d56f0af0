// Stand-in for the ads SDK's native ad as its load listener receives it (not served).
package adnative;

import f6.m30;

public abstract class NativeAdItem extends m30 {
    public interface LoadListener {
        void onLoaded(NativeAdItem ad);
    }
}
