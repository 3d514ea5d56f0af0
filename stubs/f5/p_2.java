// Stand-in for the ads SDK's client singleton (not served): its flag reader gives each flag's value.
package f5;

import f6.pq;

public final class p_2 {
    public static final p_2 d = new p_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(pq flag) {
            return flag.e();
        }
    }
}
