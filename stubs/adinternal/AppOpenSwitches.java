// Stand-in for the ads SDK's app-open switches (not served): background loading is off.
package adinternal;

public final class AppOpenSwitches {
    public static final Flag backgroundLoading = new Flag(Boolean.FALSE);
}
