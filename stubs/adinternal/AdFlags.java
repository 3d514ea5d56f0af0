// Stand-in for the ads SDK's flag registry (not served): no flag server, flags keep their values.
package adinternal;

import android.content.Context;

public final class AdFlags {
    /** Background loading of app-open ads: off. */
    public static final Flag backgroundLoadEnabled = new Flag(Boolean.FALSE);

    /** Initializes the flags for a context; there is nothing to fetch here. */
    public static void initialize(Context context) {
    }
}
