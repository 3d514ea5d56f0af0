// Stand-in for the ads SDK's logger (not served), under the name the theme screen calls; it logs
// through adinternal.AdLog.
package f6;

import adinternal.AdLog;

public final class n90 {
    public static void h(String message, Throwable error) {
        AdLog.error(message, error);
    }
}
