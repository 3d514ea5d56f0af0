// Stand-in for the ads SDK's native ad implementation (not served): a native ad with an icon image.
package f6;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class m30 extends NativeAd {
    /** The icon, or null. */
    public Image c;

    public static class Image {
        public Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }
}
