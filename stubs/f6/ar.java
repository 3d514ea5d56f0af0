// Stand-in for the ads SDK's flag registry (not served): no flag server, flags keep their values.
package f6;

import android.content.Context;

public final class ar {
    /** Background loading of rewarded ads: off. */
    public static final pq T7 = new pq(Boolean.FALSE);

    /** Initializes the flags for a context; there is nothing to fetch here. */
    public static void c(Context context) {
    }
}
