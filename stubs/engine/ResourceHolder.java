// Stand-in for glide's Resource (glide-internal name, not in the served API).
package engine;

public interface ResourceHolder<T> {
    T get();
}
