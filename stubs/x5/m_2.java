// Stand-in for the ads SDK's argument checks (not served).
package x5;

import android.os.Looper;

public final class m_2 {
    private m_2() {
    }

    /** Throws NullPointerException with the message when the reference is null. */
    public static <T> T g(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Throws IllegalStateException with the message when not called on the main thread. */
    public static void c(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
