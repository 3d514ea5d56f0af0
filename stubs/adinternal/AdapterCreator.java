// Stand-in for the ads SDK's mediation adapter creator (not served).
package adinternal;

public final class AdapterCreator {
}
