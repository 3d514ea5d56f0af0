// Stand-in for the ads SDK's video options and their builder (not served).
package y4;

public final class r_2 {
    public final boolean a;

    public r_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        /** Start muted. */
        public boolean a = true;
    }
}
