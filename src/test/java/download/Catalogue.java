/*
 * Helpers for the download and list tests that drive the theme-selection screen under Robolectric.
 * launch starts the activity with a fresh Glide and with storage permissions granted, and await
 * pumps the main looper until a condition holds. The lookup helpers read the activity's static
 * wallpapers list and the server's recorded request list. cell lays the decor view out at the
 * activity's screen size so the RecyclerView binds the row for a link, and tap clicks that row.
 * data writes a one-category catalogue.json into a folder, for CatalogueServer.serveApp to serve.
 */
package download;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import catalogue.CatalogueServer;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import preview.ThemeDesignAdapter;

/** Starts the catalogue server stand-in and the theme screen against it. */
public final class Catalogue {

    public static ActivitySelectThemeDesign launch() {
        // A fresh Glide, so that no thumbnail comes from an earlier test's memory cache.
        com.bumptech.glide.Glide.tearDown();
        // Permissions are granted before the activity is built, so they are already in place
        // during setup(), which takes the activity through create, start, resume and visible.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ActivitySelectThemeDesign.class).setup().get();
    }

    /** Runs the main looper until the condition holds (background tasks run on their own threads). */
    public static void await(BooleanSupplier condition) {
        // 500 rounds of 20 ms sleeps give about a 10-second limit (500 × 20 ms), plus the time
        // spent idling. The condition is checked after each idle, so work that background threads
        // post to the main looper has run before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Matches a recorded request equal to path, or path followed by a query string. For example,
     * "/a/count.php" matches "/a/count.php?link=forest" but not "/a/count.phpx". The loop holds
     * the list's own monitor, so writers that lock it cannot change it mid-iteration.
     */
    static boolean requested(CatalogueServer server, String path) {
        synchronized (server.requests) {
            for (String r : server.requests) {
                if (r.equals(path) || r.startsWith(path + "?")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the index of the first item in the static list whose link equals the argument, or -1
     * when none does.
     */
    static int position(String link) {
        for (int i = 0; i < ActivitySelectThemeDesign.wallpapers.size(); i++) {
            if (ActivitySelectThemeDesign.wallpapers.get(i).link.equals(link)) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the screen out and gives the grid cell of the theme with this link. */
    static ThemeDesignAdapter.ThemeViewHolder cell(ActivitySelectThemeDesign activity, String link) {
        RecyclerView grid = activity.wallpaperRecycler;
        int position = position(link);
        // Scrolling first brings the target row into the range that gets laid out. Measuring and
        // laying out with EXACTLY specs at the activity's screen size makes the RecyclerView bind
        // its visible rows, and the idle runs anything posted during layout.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        grid.scrollToPosition(position);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(ActivitySelectThemeDesign.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ActivitySelectThemeDesign.screenHeight, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, ActivitySelectThemeDesign.screenWidth, ActivitySelectThemeDesign.screenHeight);
        shadowOf(Looper.getMainLooper()).idle();
        return (ThemeDesignAdapter.ThemeViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    static void tap(ActivitySelectThemeDesign activity, String link) {
        cell(activity, link).cardView.performClick();
        // The idle lets the work posted by the click run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The theme links of the grid, "ad" for an ad row. */
    static java.util.List<String> links() {
        java.util.List<String> links = new java.util.ArrayList<>();
        for (app.livewallpaper.download.WallpaperItem item : ActivitySelectThemeDesign.wallpapers) {
            // Ad rows become the literal "ad", so a test can compare the grid order with a plain
            // list of strings.
            links.add(item.type.equals("ad") ? "ad" : item.link);
        }
        return links;
    }

    /** A catalogue of its own: one category, these theme links (photo themes), no theme folders. */
    static java.io.File data(java.io.File dir, String... links) throws Exception {
        org.json.JSONArray themes = new org.json.JSONArray();
        for (int i = 0; i < links.length; i++) {
            // Each theme gets its index as id, the icon path "thumb/<link>.jpg", type_art "Big" to
            // match the single category, and fixed values for the other fields. For example,
            // data(dir, "ghost") yields one theme with id "0" and icon "thumb/ghost.jpg".
            themes.put(new org.json.JSONObject().put("id", "" + i).put("icon", "thumb/" + links[i] + ".jpg")
                    .put("link", links[i]).put("style", "1").put("lock1", "1").put("download_count", "0")
                    .put("type_art", "Big").put("hot_or_new", "0"));
        }
        String json = new org.json.JSONObject().put("categories", new org.json.JSONArray().put("Big"))
                .put("themes", themes).toString();
        java.nio.file.Files.write(new java.io.File(dir, "catalogue.json").toPath(), json.getBytes("UTF-8"));
        // The same folder is returned, so the call can be passed straight to
        // CatalogueServer.serveApp.
        return dir;
    }
}
