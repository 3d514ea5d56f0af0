// Stand-in for the ads SDK's runtime flag (not served): holds its value; no flag server changes it.
package f6;

public final class pq {
    public final Object value;

    public pq(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
