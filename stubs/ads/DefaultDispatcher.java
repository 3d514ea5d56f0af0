// Stand-in for a Play-services internal singleton dispatcher (not served).
package ads;

public final class DefaultDispatcher {
}
