// Stand-in for the ads SDK's native ad options parcel (not served).
package f6;

import f5.n3_2;

public final class mt {
    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final n3_2 f;
    public final boolean g;
    public final int h;

    public mt(int a, boolean b, int c, boolean d, int e, n3_2 f, boolean g, int h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
