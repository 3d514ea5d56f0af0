/*
 * Tests the main menu activity in four areas. These are the native ad card's height under
 * different network and ad settings, and the permission gate in front of the themes and settings
 * screens. They also cover the share, more-apps and rate dialogs, and the exit confirmation on
 * back. Every menu is built through menu(), which records its controller so the @After step can
 * tear it down and restore the static MyApplication.showAds flag that one test changes. Helpers
 * click dialog buttons and idle the looper, set the active network's validation, and skip
 * permission intents when reading started screens.
 */
package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.cardview.widget.CardView;

import app.ui.RateAppDialogFragment;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityMainScreenLauncher;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPhotoLivePixelSettings;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Holds the controllers of every menu opened in the current test; each one is closed after the
     * test.
     */
    private final List<ActivityController<ActivityMainScreenLauncher>> controllers = new ArrayList<>();

    @After
    public void closeMenus() {
        // showAds is static, so a false value left by one test would leak into the next.
        MyApplication.showAds = true;
        for (ActivityController<ActivityMainScreenLauncher> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private ActivityMainScreenLauncher menu() {
        controllers.add(Robolectric.buildActivity(ActivityMainScreenLauncher.class).setup());
        return controllers.get(controllers.size() - 1).get();
    }

    /** The next screen started, skipping the permission requests. */
    private static String started(ActivityMainScreenLauncher menu) {
        // Permission requests are recorded as started intents without a component, so they are
        // skipped; null means no screen was started.
        Intent intent;
        do {
            intent = shadowOf(menu).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the work that the click posts to the main thread run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void network(boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // VALIDATED is added only when asked for; the capabilities are then set for the current
        // active network.
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static int adCardHeight(ActivityMainScreenLauncher menu) {
        // A height of 0 means the card is collapsed.
        return ((CardView) menu.findViewById(R.id.NativeAdsLarge)).getLayoutParams().height;
    }

    @Test
    public void adCardCollapsesWhenNoAdMayShow() {
        // Each call to menu() builds a new activity, so the card reflects the network and the flag
        // at creation. A validated network shows the card; an unvalidated one, or showAds set to
        // false, collapses it.
        network(true);
        assertNotEquals(0, adCardHeight(menu()));
        network(false);
        assertEquals(0, adCardHeight(menu()));
        network(true);
        MyApplication.showAds = false;
        assertEquals(0, adCardHeight(menu()));
    }

    @Test
    public void themesAndSettingsOpenOnlyOncePermissionIsGranted() {
        ActivityMainScreenLauncher menu = menu();
        // Without READ_MEDIA_IMAGES the click starts nothing and requests that permission; the
        // settings button behaves the same way.
        menu.findViewById(R.id.FourDPixelLiveWallpaper).performClick();
        assertNull(started(menu));
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        menu.findViewById(R.id.SettingsLiveWallpaper).performClick();
        assertNull(started(menu));

        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        menu.findViewById(R.id.SettingsLiveWallpaper).performClick();
        // Once the permission is granted, settings opens over the menu, which stays. The themes
        // screen replaces the menu, which is finished.
        assertEquals(ActivityPhotoLivePixelSettings.class.getName(), started(menu));
        assertFalse(menu.isFinishing());
        menu.findViewById(R.id.FourDPixelLiveWallpaper).performClick();
        assertEquals(ActivitySelectThemeDesign.class.getName(), started(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void shareMoreAppsAndRateDialogs() {
        ActivityMainScreenLauncher menu = menu();
        menu.findViewById(R.id.SharethisAppsLive).performClick();
        // The share dialog's positive button sends a plain text share whose text ends with the
        // app's store id query.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + menu.getPackageName()));

        // No store app here: the more-apps link ends in the toast.
        shadowOf(menu.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric fails any start that no activity resolves, so the
        // store link ends in the toast.
        menu.findViewById(R.id.MoreThisAppsLive).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("You don't have Google Play installed OR Internet connection",
                ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.RateThisAppsLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rate dialog is added under an empty tag.
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("") instanceof RateAppDialogFragment);
    }

    @Test
    public void backAsksBeforeExiting() {
        ActivityMainScreenLauncher menu = menu();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit this application?", shadowOf(dialog).getMessage().toString());
        // Negative dismisses the dialog and keeps the app open; positive, after a second back
        // press, finishes the menu.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }
}
