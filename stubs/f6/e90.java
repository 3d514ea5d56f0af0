// Stand-in for the ads SDK's background executor (not served), under the name the theme screen
// calls; it is adinternal.AdExecutors' executor.
package f6;

import java.util.concurrent.Executor;

import adinternal.AdExecutors;

public final class e90 {
    public static final Executor b = AdExecutors.background;
}
