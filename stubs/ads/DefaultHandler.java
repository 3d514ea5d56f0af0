// Stand-in for a Play-services internal singleton handler (not served).
package ads;

public final class DefaultHandler {
}
