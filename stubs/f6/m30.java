// Stand-in for the ads SDK's native ad implementation (not served): a native ad with an icon image.
package f6;

import android.graphics.drawable.Drawable;

public abstract class m30 extends m5.b_2 {
    /** The icon, or null. */
    public Image c;

    public static class Image {
        public Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }
}
