// Stand-in for the ads SDK's runtime flag (not served): holds its value; no flag server changes it.
package adinternal;

public final class Flag {
    public final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
