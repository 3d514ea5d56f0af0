/*
 * Checks how the selection screen builds its grid from CatalogueServer: where ad rows go, which
 * list file each list type fetches, and what each cell shows. It also checks MyApplication.decrypt
 * on a plain address. Each test starts a server, launches the screen through Catalogue and awaits
 * the static wallpapers list, and @After stops the server.
 */
package download;

import static catalogue.CatalogueServer.LIST_ROOT;
import static download.Catalogue.await;
import static download.Catalogue.links;
import static download.Catalogue.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import catalogue.CatalogueServer;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preview.ThemeDesignAdapter;

@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    CatalogueServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void decryptReturnsAnAddressItCannotDecrypt() {
        // A plain address that cannot be decrypted comes back unchanged.
        assertEquals("http://127.0.0.1:8080", MyApplication.decrypt("http://127.0.0.1:8080"));
    }

    @Test
    public void everyRecordShowsWithAdRowsAfterTheThirdItemAndAtMultiplesOf13() throws Exception {
        // Thirty themes t0 to t29. Inserting "ad" at index 3 puts it after t2; the insert at 13
        // lands after t11, because the first ad shifted later items by one; the insert at 26 lands
        // after t23. That gives 33 rows.
        String[] links = new String[30];
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < links.length; i++) {
            links[i] = "t" + i;
            expected.add(links[i]);
        }
        expected.add(3, "ad");
        expected.add(13, "ad");
        expected.add(26, "ad");
        server = CatalogueServer.serveApp(Catalogue.data(tmp.newFolder(), links));
        Catalogue.launch();
        await(() -> ActivitySelectThemeDesign.wallpapers.size() == 33);
        assertEquals(expected, links());
    }

    @Test
    public void listTypePicksTheListFile() throws Exception {
        server = CatalogueServer.serveApp();
        ActivitySelectThemeDesign activity = Catalogue.launch();
        await(() -> links().equals(Arrays.asList("forest", "mountain", "galaxy", "ad", "nebula", "waves")));
        assertTrue(requested(server, LIST_ROOT + "livewallaper.json"));

        // Clicking the second tab switches to list type 2, which loads Hot.json. The grid is
        // awaited because loading finishes off the main thread.
        activity.tabContainer.getChildAt(1).performClick();
        await(() -> links().equals(Arrays.asList("mountain", "galaxy")));
        assertEquals(2, MyApplication.listType);
        assertTrue(requested(server, LIST_ROOT + "Hot.json"));

        // Setting listType 3 and typeArt directly, then reloading, makes the screen fetch the
        // category file named by typeArt.
        MyApplication.listType = 3;
        MyApplication.typeArt = "Space";
        activity.loadCategoryWallpapers();
        await(() -> links().equals(Arrays.asList("galaxy", "nebula")));
        assertTrue(requested(server, LIST_ROOT + "Space.json"));
    }

    @Test
    public void gridCellsShowServerThumbnailsAndBadges() throws Exception {
        server = CatalogueServer.serveApp();
        ActivitySelectThemeDesign activity = Catalogue.launch();
        await(() -> ActivitySelectThemeDesign.wallpapers.size() == 6);
        // Both cells are fetched before waiting, because thumbnails load asynchronously; the await
        // polls until both drawables are set.
        ThemeDesignAdapter.ThemeViewHolder forest = Catalogue.cell(activity, "forest");
        ThemeDesignAdapter.ThemeViewHolder galaxy = Catalogue.cell(activity, "galaxy");
        await(() -> galaxy.thumbnail.getDrawable() != null && forest.thumbnail.getDrawable() != null);
        // Thumbnail requests go to LIST_ROOT plus each theme's icon path.
        assertTrue(requested(server, LIST_ROOT + "thumb/forest.jpg"));
        assertTrue(requested(server, LIST_ROOT + "thumb/galaxy.jpg"));
        // galaxy shows the premium icon, while forest hides it and shows the badge icon.
        assertEquals(View.VISIBLE, galaxy.premiumIcon.getVisibility());
        assertEquals(View.INVISIBLE, forest.premiumIcon.getVisibility());
        assertEquals(View.VISIBLE, forest.badgeIcon.getVisibility());
    }
}
