// Stand-in for the ads SDK's logger (not served).
package f6;

import android.util.Log;

public final class n90 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
