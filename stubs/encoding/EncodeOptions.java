// Stand-in for glide's encoder options (glide-internal name, not in the served API).
package encoding;

public final class EncodeOptions {
}
