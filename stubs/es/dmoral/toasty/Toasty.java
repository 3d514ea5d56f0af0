// Stand-in for the Toasty library's global settings (not served): the theme screen reads these
// static fields when it styles its "no internet" toast.
package es.dmoral.toasty;

import android.graphics.Typeface;
import android.widget.Toast;

public final class Toasty {
    public static Typeface currentTypeface = Typeface.DEFAULT;
    // Text size in sp.
    public static int textSize = 16;
    // Whether the icon is tinted with the text colour.
    public static boolean tintIcon = true;
    // Whether toasts may queue up; when false, a new toast cancels the last one.
    public static boolean allowQueue = true;
    // Gravity, x offset and y offset; -1 keeps the toast's default.
    public static int toastGravity = -1;
    public static int xOffset = -1;
    public static int yOffset = -1;
    // The last toast shown while queueing is off.
    public static Toast lastToast;

    private Toasty() {
    }
}
