// Stand-in for the ads SDK's banner size (not served): the anchored adaptive size for a width in dp.
package y4;

import android.content.Context;

public final class g_2 {
    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive banner size for a width in dp: 50 dp at 320 dp wide, at most 90 dp. */
    public static g_2 a(Context context, int width) {
        int height = Math.round(width / 320f * 50f);
        return new g_2(width, Math.max(50, Math.min(90, height)));
    }

    /** The height in pixels. */
    public int b(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
