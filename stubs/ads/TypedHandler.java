// Stand-in for a Play-services internal handler of a given kind (not served).
package ads;

public final class TypedHandler {
    public final int type;

    public TypedHandler(int type) {
        this.type = type;
    }
}
