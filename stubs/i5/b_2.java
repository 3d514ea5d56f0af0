// Stand-in for the ads SDK's full-screen ad load callback (not served).
package i5;

import y4.k_2;

public abstract class b_2 {
    /** The load failed. */
    public void a(k_2 error) {
    }

    /** The ad loaded. */
    public void b(Object ad) {
    }
}
