// Stand-in for the ads SDK's ad listener (not served): the native loader reports its failed load to a().
package y4;

public abstract class c_2 {
    /** Called when an ad is clicked. */
    public void b() {
    }

    /** Called when a load ends without an ad. */
    public void a(k_2 error) {
    }
}
