// Stand-in for the ads SDK's video options parcel (not served).
package f5;

import y4.r_2;

public final class n3_2 {
    public final boolean a;

    public n3_2(r_2 videoOptions) {
        this.a = videoOptions.a;
    }
}
