// Stand-in for the ads SDK's native ad (not served): its assets, and the listener a loaded one goes to.
package m5;

public abstract class b_2 {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Media content. */
    public abstract Object e();

    /** Store. */
    public abstract String f();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
