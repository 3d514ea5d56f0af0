// Stand-in for kotlin's Intrinsics null check (not served).
package util;

public final class TiltSensors {
    private TiltSensors() {
    }

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            // The message gets " must not be null" appended, as in Kotlin's
            // checkNotNullExpressionValue, whereas Kotlin's checkNotNull throws with the message
            // alone.
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
