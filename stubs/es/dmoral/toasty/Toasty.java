// Stand-in for the toast styling library's global settings (not served): the theme screen reads
// these static fields when it styles its "no internet" toast.
package i8;

import android.graphics.Typeface;
import android.widget.Toast;

public final class a_2 {
    // Typeface of the toast text.
    public static Typeface a = Typeface.DEFAULT;
    // Text size in sp.
    public static int b = 16;
    // Whether the icon is tinted with the text colour.
    public static boolean c = true;
    // Whether toasts may stack; when false, a new toast cancels the last one.
    public static boolean d = true;
    // Gravity, x offset and y offset; -1 keeps the toast's default.
    public static int e = -1;
    public static int f = -1;
    public static int g = -1;
    // The last toast shown while stacking is off.
    public static Toast h;

    private a_2() {
    }
}
