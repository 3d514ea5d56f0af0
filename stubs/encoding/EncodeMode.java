// Stand-in for glide's encode strategy (glide-internal name, not in the served API).
package encoding;

public enum EncodeMode {
    SOURCE
}
