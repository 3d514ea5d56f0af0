// Stand-in for glide's releasable resource (glide-internal name, not in the served API).
package ads;

public interface Releasable {
    void release();
}
