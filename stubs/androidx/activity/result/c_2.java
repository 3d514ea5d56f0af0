// Stand-in for the ads SDK's full-screen content callback (not served): d() dismissed, e() failed
// to show, f() shown.
package androidx.activity.result;

public abstract class c_2 {
    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
