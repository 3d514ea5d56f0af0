/*
 * Opens the photo settings screen and checks its preferences. The sensor switch is enabled only
 * when the device has a motion sensor. The top effect switch writes its flag to the renderer's
 * wallpaper preferences file. Each seek bar dialog saves its value as a string, which
 * ParallaxRenderer.loadPreferences later reads back. Every call to open builds a fresh activity,
 * so a sensor added later is seen only by the next open.
 */
package photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPhotoLivePixelSettings;
import com.galberio.parallax.hd.live.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.parallax.ParallaxRenderer;

@RunWith(RobolectricTestRunner.class)
public class PhotoSettingsTest {

    /**
     * Idling the main looper runs work posted during setup before the fragment is read.
     */
    private ActivityPhotoLivePixelSettings.PhotoPreferenceFragment open() {
        ActivityPhotoLivePixelSettings activity = Robolectric.buildActivity(ActivityPhotoLivePixelSettings.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.settingsFragment;
    }

    @Test
    public void topEffectSwitchFlipsStoredFlagAndSensorSwitchFollowsDevice() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityPhotoLivePixelSettings.PhotoPreferenceFragment fragment = open();
        // no motion sensor here: the switch is disabled
        assertFalse(fragment.findPreference("sensor").isEnabled());

        SharedPreferences wallpaper = context.getSharedPreferences(ParallaxRenderer.WALLPAPER_PREFERENCES, 0);
        // Each click flips the stored flag. The default passed to getBoolean is the opposite of
        // the expected value, so a missing key fails the check.
        fragment.findPreference("top_effect").performClick();
        assertFalse(wallpaper.getBoolean("top_effect", true));
        fragment.findPreference("top_effect").performClick();
        assertTrue(wallpaper.getBoolean("top_effect", false));

        PhotoPreviewTest.addGravitySensor(context);
        assertTrue(open().findPreference("sensor").isEnabled());
    }

    @Test
    public void eachSeekBarDialogSavesItsValueForTheRenderer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes a theme so that the renderer built at the end has one to load.
        PhotoPreviewTest.makeTheme(context, "t1");
        ActivityPhotoLivePixelSettings.PhotoPreferenceFragment fragment = open();
        String[] keys = {"depth", "sensitivity", "zoom"};
        int[] values = {73, 20, 95};
        for (int i = 0; i < keys.length; i++) {
            fragment.findPreference(keys[i]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            SeekBar seekBar = dialog.findViewById(R.id.dialog_slider_seek);
            // Every slider opens at 50, and its label shows the value followed by a space and a
            // percent sign.
            assertEquals(50, seekBar.getProgress());
            seekBar.setProgress(values[i]);
            assertEquals(values[i] + " %", ((TextView) dialog.findViewById(R.id.dialog_slider_text)).getText().toString());
            // Positive saves the value and closes the dialog; the looper is idled so that the
            // dismissal runs before the check.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // cancel keeps the stored value
        fragment.findPreference("zoom").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.dialog_slider_seek)).setProgress(5);
        // Negative discards the moved slider, so zoom keeps the 95 saved above, stored as the
        // string 95.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("95", PreferenceManager.getDefaultSharedPreferences(context).getString("zoom", null));

        // A new renderer reads the three saved strings back as ints.
        ParallaxRenderer renderer = new ParallaxRenderer(context, "t1");
        renderer.loadPreferences();
        assertEquals(73, renderer.depth);
        assertEquals(20, renderer.sensitivity);
        assertEquals(95, renderer.zoom);
    }
}
