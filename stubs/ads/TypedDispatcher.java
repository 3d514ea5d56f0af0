// Stand-in for a Play-services internal dispatcher of a given kind (not served).
package ads;

public final class TypedDispatcher {
    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }
}
