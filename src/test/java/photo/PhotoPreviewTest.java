/*
 * Drives the photo preview screen from end to end. A theme folder is written to disk and the
 * activity is opened for it. The tests then follow its renderer, its sensor listener, the one-time
 * guide dialog, the wallpaper picker request and the result dialog. makeTheme, write,
 * addGravitySensor and button are package helpers that ParallaxRendererTest and PhotoSettingsTest
 * also use. The theme must exist before the activity opens, because the renderer's layer paths
 * point into that folder.
 */
package photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.MyWallpaperService;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPhotoLivePixelSettings;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.parallax.ParallaxRenderer;
import storage.PathHelper;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class and cannot load on
     * SDK 35; this one answers as a device with no live wallpaper set.
     */
    @Implements(WallpaperManager.class)
    public static class NoLiveWallpaperShadow {
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }
    }

    /** A downloaded photo theme: infor.txt lists two layers back to front. */
    static File makeTheme(Context context, String link) throws IOException {
        // The instance is dropped; only its construction matters, and it has to happen before the
        // static getThemePath call.
        new PathHelper(context);
        File dir = new File(PathHelper.getThemePath(link));
        dir.mkdirs();
        // Layer names go one per line. The image files hold a single byte, since the tests look
        // only at paths and counts.
        write(new File(dir, "infor.txt"), "layer0.png\nlayer1.png\n");
        write(new File(dir, "layer0.png"), "x");
        write(new File(dir, "layer1.png"), "x");
        write(new File(dir, "icon_theme.jpg"), "x");
        return dir;
    }

    static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    static SensorManager addGravitySensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        return sensorManager;
    }

    /** The button frame whose label has the given text. */
    static View button(ViewGroup group, String text) {
        // Searches depth first and returns the group that holds the matching label, not the label
        // itself, so a click lands on the frame. The first match wins, and null means no label
        // matched.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return group;
            }
            if (child instanceof ViewGroup) {
                View found = button((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ActivityController<ActivityPreviewPhotoLiveWallPaper> open(Context context) {
        // The source_link extra names the theme; setup runs create, start and resume.
        Intent intent = new Intent(context, ActivityPreviewPhotoLiveWallPaper.class).putExtra("source_link", "t1");
        return Robolectric.buildActivity(ActivityPreviewPhotoLiveWallPaper.class, intent).setup();
    }

    @Test
    public void previewRunsRendererForThemeAndGuideShowsOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = makeTheme(context, "t1");
        SensorManager sensorManager = addGravitySensor(context);
        ActivityController<ActivityPreviewPhotoLiveWallPaper> controller = open(context);
        ActivityPreviewPhotoLiveWallPaper activity = controller.get();

        // The renderer is built for the theme named in the intent and lists both layers from
        // infor.txt, back layer first.
        ParallaxRenderer renderer = activity.surfaceView.renderer;
        assertEquals("t1", renderer.themeLink);
        assertEquals(new File(dir, "layer0.png").getPath(), renderer.layerPaths.get(0));
        assertEquals(2, renderer.layerPaths.size());
        assertTrue(renderer.sensorEnabled);
        assertTrue(shadowOf(sensorManager).hasListener(renderer.tiltSensors));
        // Pausing removes the tilt listener, and resuming adds it back.
        controller.pause();
        assertFalse(shadowOf(sensorManager).hasListener(renderer.tiltSensors));
        controller.resume();
        assertTrue(shadowOf(sensorManager).hasListener(renderer.tiltSensors));

        // The guide shows on the first open; the last child of its root frame closes it.
        assertTrue(activity.guideDialog.isShowing());
        FrameLayout guide = activity.guideDialog.findViewById(R.id.layoutMainFrameRoot);
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        assertFalse(activity.guideDialog.isShowing());
        // Closing the guide stores huongdan_daxem in preferences named after the package, so the
        // next open creates no guide dialog at all.
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("huongdan_daxem", false));
        assertNull(open(context).get().guideDialog);
    }

    /**
     * Runs with the shadow above, so the screen sees no live wallpaper set.
     */
    @Test
    @Config(shadows = NoLiveWallpaperShadow.class)
    public void setAsWallpaperStoresThemeAndOpensPicker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        makeTheme(context, "t1");
        ActivityPreviewPhotoLiveWallPaper activity = open(context).get();
        ShadowActivity shadow = shadowOf(activity);

        // The button stores the theme link under background in the default preferences. It also
        // asks for the system live wallpaper picker with MyWallpaperService chosen, using request
        // code 18.
        button(activity.rootLayout, "Set as Wallpaper").performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(18, picker.requestCode);
        assertEquals("t1", PreferenceManager.getDefaultSharedPreferences(activity).getString("background", null));

        // A cancelled picker leaves resultDialog unset; only RESULT_OK builds and shows it.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(activity.resultDialog);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertTrue(activity.resultDialog.isShowing());
        FrameLayout result = activity.resultDialog.findViewById(R.id.layoutMainFrameRoot);
        result.getChildAt(result.getChildCount() - 1).performClick();
        assertFalse(activity.resultDialog.isShowing());

        // The Settings button starts the settings screen directly.
        button(activity.rootLayout, "Settings").performClick();
        assertEquals(new ComponentName(activity, ActivityPhotoLivePixelSettings.class),
                shadow.getNextStartedActivity().getComponent());
    }
}
