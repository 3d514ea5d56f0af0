/*
 * Starts the app as the launcher does and reports what the screen shows twice: right after setup
 * and after six seconds of main looper time. show walks the view tree through collect to list
 * every visible non-empty text. It then renders the window at 1080 by 1920 into a PNG file.
 */
package run;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import catalogue.CatalogueServer;

import com.kiprotich.japheth.TextAnim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the manifest's launcher activity under MyApplication, as a user does, with the
 * catalogue server stand-in on 127.0.0.1, then prints the visible texts and writes a screenshot.
 * Run with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a failing start does not leave it running.
        CatalogueServer server = CatalogueServer.serveApp();
        try {
            // Restricting the query to the app's own package finds its launcher entry; get(0)
            // takes the first entry and throws if the manifest declares none.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0);
            main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            // The activity class is loaded by name from the resolved entry, so the run follows
            // whatever the manifest marks as the launcher.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
            show(activity, "at start");
            // Runs the tasks scheduled within six seconds of looper time, so delayed work has
            // happened before the second capture.
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            show(activity, "after 6 s");
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String when) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " " + when + ":" + texts);
        // Exact measure specs force a phone-sized layout; without measure and layout the decor
        // view would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Spaces become dashes, so "after 6 s" gives screenshot-after-6-s.png. The target
        // directory must already exist, or the stream fails to open.
        File file = new File("target", "screenshot-" + when.replace(' ', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with text are listed in brackets; for a TextAnim, its z field is printed
        // instead.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  [").append(((TextView) view).getText()).append("]");
        } else if (view instanceof TextAnim) {
            texts.append("\n  [").append(((TextAnim) view).z).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
