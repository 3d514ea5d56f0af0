// Stand-in for the ads SDK's argument checks (not served), under the name the theme screen calls;
// the checks themselves are common.Checks.
package x5;

import common.Checks;

public final class m_2 {
    private m_2() {
    }

    public static <T> T g(T reference, Object message) {
        return Checks.checkNotNull(reference, message);
    }

    public static void c(String message) {
        Checks.checkMainThread(message);
    }
}
