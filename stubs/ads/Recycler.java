// Stand-in for glide's resource recycler (glide-internal name, not in the served API).
package ads;

public interface Recycler {
    void recycle(Object resource);
}
