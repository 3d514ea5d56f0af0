/*
 * Checks the first splash screen and the intro slides under Robolectric. The splash test advances
 * the main looper's clock to reveal the button. It then reads the class name of each started
 * activity from the shadow, to see where a click leads with and without the READ_MEDIA_IMAGES
 * permission. The intro test clicks the next button through the slides and checks the current
 * item, the latest toast and the started activity after each click.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityFirstSplashScreen;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityIntroScreenSplash;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityMainScreenLauncher;
import com.galberio.parallax.hd.live.wallpaper.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashIntroTest {

    /**
     * A wildcard type lets this one field hold the controller of either activity class; each test
     * must assign it before closeActivity runs.
     */
    private ActivityController<?> controller;

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities, so two clicks need
     * two calls. It returns the component's class name, or null when nothing was started.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void letsGoAppearsAfterSixSecondsAndRoutesByPermission() {
        controller = Robolectric.buildActivity(ActivityFirstSplashScreen.class).setup();
        ActivityFirstSplashScreen splash = (ActivityFirstSplashScreen) controller.get();
        // Before the delay the loading view shows and the button is gone.
        assertEquals(View.GONE, splash.letsGoButton.getVisibility());
        assertEquals(View.VISIBLE, splash.loadingView.getVisibility());
        // Moves the looper's clock forward six seconds and runs the delayed tasks that fall due,
        // which swaps the two views.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.letsGoButton.getVisibility());
        assertEquals(View.GONE, splash.loadingView.getVisibility());

        // Permission missing: the intro slides.
        splash.letsGoButton.performClick();
        assertEquals(ActivityIntroScreenSplash.class.getName(), started(splash));

        // Permission granted: no app-open ad is loaded, so the main menu opens at once.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        splash.letsGoButton.performClick();
        assertEquals(ActivityMainScreenLauncher.class.getName(), started(splash));
    }

    @Test
    public void checkboxSlideBlocksUntilTickedAndDoneOpensMenu() {
        controller = Robolectric.buildActivity(ActivityIntroScreenSplash.class).setup();
        ActivityIntroScreenSplash intro = (ActivityIntroScreenSplash) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View next = intro.findViewById(R.id.slides_next);
        // Starts at item 0; an idle follows each click so the page change and any toast are
        // processed.
        assertEquals(0, intro.B.getCurrentItem());

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, intro.B.getCurrentItem());

        // The checkbox slide keeps the user on it, with its message, until the box is ticked.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The blocked click leaves the current item at 1, shows the error_message string as a
        // toast and starts nothing.
        assertEquals(1, intro.B.getCurrentItem());
        assertEquals(intro.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertNull(started(intro));

        ((CheckBox) intro.findViewById(R.id.checkBox)).setChecked(true);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, intro.B.getCurrentItem());

        // Next on the last item starts the main menu and finishes the intro.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityMainScreenLauncher.class.getName(), started(intro));
        assertTrue(intro.isFinishing());
    }
}
