// Stand-in for the ads SDK's ad request and its builder (not served).
package y4;

public class f_2 {
    /** The request data the loaders are given. */
    public final a_2 a;

    public f_2(a_2 builder) {
        this.a = builder;
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
