/*
 * Tests the video theme flow under Robolectric. A theme folder is written to disk, a tap in the
 * theme list opens the preview, and the preview's guide, set-as-wallpaper and settings buttons are
 * clicked. VideoWallpaperService's engine is driven directly. Shared state lives in the files
 * under PathHelper's theme path, in the media info registered with ShadowMediaPlayer for the video
 * path, and in shared preferences. Buttons are found in the view tree by caption. Results are read
 * from started intents, preference values and the shadow player.
 */
package video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.galberio.parallax.hd.live.wallpaper.GLEWallpaperService.VideoWallpaperService;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewVideoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityVideoPixelLiveSettings;
import com.galberio.parallax.hd.live.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.livewallpaper.download.WallpaperItem;
import preview.ThemeDesignAdapter;
import preview.ThemeItemClickListener;
import storage.PathHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {
    /**
     * Used as the source_link extra, as the theme folder name and as the value the tests expect
     * under video_background.
     */
    static final String LINK = "ocean";
    /**
     * Name of the preferences file holding sound_key; the settings screen writes it and the
     * engine's volume follows it.
     */
    static final String FLAGS = "com.galberio.parallax.hd.live.wallpaper.wallpaper";
    Context context;
    String videoPath;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Constructed before the static getThemePath call below; the instance is not kept.
        new PathHelper(context);
        // A video theme as a download unpacks it: infor.txt names the video file.
        File dir = new File(PathHelper.getThemePath(LINK));
        dir.mkdirs();
        write(new File(dir, "infor.txt"), "video.mp4\n");
        // Not a real video: playback in these tests depends on the media info registered below,
        // not on the file's bytes.
        write(new File(dir, "video.mp4"), "not really a video");
        videoPath = dir.getAbsolutePath() + "/video.mp4";
        // Registers a duration of 1000 ms with no preparation delay for this path. Without it, the
        // shadow player has no info for the data source it is given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void write(File f, String text) throws IOException {
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    ActivityPreviewVideoLiveWallPaper launch() {
        // Opens the preview for the LINK theme through the source_link extra.
        return launch(new Intent(context, ActivityPreviewVideoLiveWallPaper.class).putExtra("source_link", LINK));
    }

    ActivityPreviewVideoLiveWallPaper launch(Intent intent) {
        // setup() runs the activity up to resumed and visible; the idle then runs the tasks posted
        // along the way.
        ActivityPreviewVideoLiveWallPaper a = Robolectric.buildActivity(ActivityPreviewVideoLiveWallPaper.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // The clickable frame holding the given caption (or, with null, the only clickable one).
    static View button(View v, String text) {
        // A group counts only if it has a click listener and a direct child matches. With text,
        // that child must be a TextView whose text equals the caption exactly.
        if (v.hasOnClickListeners() && v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (text == null || (c instanceof TextView && text.contentEquals(((TextView) c).getText()))) {
                    return v;
                }
            }
        }
        // Depth-first in child order, returning the first match. With null, the first clickable
        // group that has any child at all is returned.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = button(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typeTwoThemeOpensThePreviewThatPlaysItsVideo() throws IOException {
        // A tap on a downloaded type-2 theme in the theme list.
        ActivitySelectThemeDesign list = Robolectric.buildActivity(ActivitySelectThemeDesign.class).get();
        // wallpapers is static and shared between tests, so it is cleared first; the single item
        // added is the one at position 0.
        ActivitySelectThemeDesign.wallpapers.clear();
        ActivitySelectThemeDesign.wallpapers.add(new WallpaperItem("icon.jpg", LINK, "2", "1", "sea", "1"));
        // onClick gets null for its view, so the listener works here from its adapter and position
        // 0 alone.
        new ThemeItemClickListener(new ThemeDesignAdapter(list, ActivitySelectThemeDesign.wallpapers), 0).onClick(null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityPreviewVideoLiveWallPaper.class.getName(), opened.getComponent().getClassName());

        ActivityPreviewVideoLiveWallPaper activity = launch(opened);
        ShadowVideoView video = shadowOf(activity.videoView);
        // The expected path joins the theme folder with the name written to infor.txt in setUp.
        assertEquals(videoPath, video.getVideoPath());
        // The player the view prepares is started by the preview's prepared listener.
        MediaPlayer player = new MediaPlayer();
        // prepare succeeds only because setUp registered media info for this path.
        player.setDataSource(videoPath);
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertNotNull(video.getOnCompletionListener());
    }

    @Test
    public void guideShowsOnceAndSuccessDialogClosesThePreview() {
        ActivityPreviewVideoLiveWallPaper activity = launch();
        // On first launch the guide dialog is showing.
        assertTrue(activity.scrollView.isShowing());
        button(activity.scrollView.findViewById(R.id.layoutMainFrameRoot), null).performClick();
        assertFalse(activity.scrollView.isShowing());
        // After the click, the key huongdan_daxem is true in the package-named preferences, and a
        // second launch leaves scrollView null.
        assertTrue(context.getSharedPreferences(context.getPackageName(), 0).getBoolean("huongdan_daxem", false));
        assertNull(launch().scrollView);

        // A cancelled picker shows nothing; a set wallpaper shows the success dialog.
        button(activity.rootLayout, "Set as Wallpaper").performClick();
        // The picker is started for a result; its intent is reused to deliver the simulated
        // results back to the preview.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // A cancelled result creates no success dialog, so the field stays null.
        assertNull(activity.livePreviewView);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        assertTrue(activity.livePreviewView.isShowing());
        // The preview stays open until the dialog's frame is clicked; the idle lets the dismissal
        // and the finish run.
        assertFalse(activity.isFinishing());
        button(activity.livePreviewView.findViewById(R.id.layoutMainFrameRoot), null).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.livePreviewView.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsStoreTheSoundSwitch() {
        ActivityPreviewVideoLiveWallPaper preview = launch();
        button(preview.rootLayout, "Settings").performClick();
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(ActivityVideoPixelLiveSettings.class.getName(), started.getComponent().getClassName());
        // Built from the very intent the preview started, so any extras on it reach the settings
        // activity.
        ActivityVideoPixelLiveSettings settings = Robolectric.buildActivity(ActivityVideoPixelLiveSettings.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchPreferenceCompat sound = settings.settingsFragment.findPreference("sound_key");
        // sound_key starts checked. Each click toggles it, and the reads right after each click
        // show the new value is already written to the FLAGS file.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(sound.isChecked());
        assertFalse(context.getSharedPreferences(FLAGS, 0).getBoolean("sound_key", true));
        sound.performClick();
        assertTrue(context.getSharedPreferences(FLAGS, 0).getBoolean("sound_key", false));
    }

    @Test
    public void setAsWallpaperPlaysTheThemeOnTheVideoService() {
        ActivityPreviewVideoLiveWallPaper activity = launch();
        button(activity.rootLayout, "Set as Wallpaper").performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is the live-wallpaper chooser with VideoWallpaperService preselected. The
        // click has already stored LINK under video_background in the default preferences.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName service = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaperService.class.getName(), service.getClassName());
        assertEquals(LINK, PreferenceManager.getDefaultSharedPreferences(context).getString("video_background", null));

        // Sound off: the engine plays the stored theme muted and looping, paused while hidden.
        context.getSharedPreferences(FLAGS, 0).edit().putBoolean("sound_key", false).commit();
        // Built after sound_key is set to false, so the volume is 0 from the start.
        VideoWallpaperService.VideoEngine engine = engine();
        MediaPlayer player = engine.mediaPlayer;
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(DataSource.toDataSource(videoPath), shadow.getDataSource());
        assertTrue(player.isLooping());
        assertEquals(0f, shadow.getLeftVolume(), 0f);
        engine.onVisibilityChanged(true);
        assertTrue(player.isPlaying());
        engine.onVisibilityChanged(false);
        assertFalse(player.isPlaying());
        // Sound switched on while hidden: heard when shown again.
        context.getSharedPreferences(FLAGS, 0).edit().putBoolean("sound_key", true).commit();
        engine.onVisibilityChanged(true);
        assertTrue(player.isPlaying());
        // A right volume of 1 shows that sound_key was read again when the engine became visible.
        assertEquals(1f, shadow.getRightVolume(), 0f);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // Destroying the surface leaves the engine without a player.
        assertNull(engine.mediaPlayer);

        // No stored theme, or one without its infor.txt: nothing to play.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("video_background", "missing").commit();
        // No folder exists for missing, so the new engine creates no player.
        assertNull(engine().mediaPlayer);
    }

    /**
     * Sets up the service, takes a fresh engine from onCreateEngine and calls onSurfaceCreated
     * with the engine's own holder; the tests expect the player to exist after this.
     */
    VideoWallpaperService.VideoEngine engine() {
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        return engine;
    }
}
