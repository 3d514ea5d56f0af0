/*
 * Tests theme downloads end to end, against CatalogueServer and against a one-shot socket server.
 * The first two tests launch the selection screen with Catalogue, tap a cell and check the
 * outcome. A successful download unpacks the theme, shows 100% in the progress dialog, opens the
 * preview and raises the server's download count. A missing zip finishes the activity with a toast
 * and records no count. The remaining tests call WallpaperDownloadTask directly: unzip must keep
 * every entry under its target folder, and doInBackground must fail on a cut-off body or a cut-off
 * archive.
 */
package download;

import static catalogue.CatalogueServer.ADS_ROOT;
import static download.Catalogue.await;
import static download.Catalogue.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.livewallpaper.download.FileUtils;
import app.livewallpaper.download.WallpaperDownloadTask;

import catalogue.CatalogueServer;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.PathHelper;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
    /**
     * requested matches this endpoint either bare or with a query string, so the failure test's
     * check covers calls for any link.
     */
    static final String COUNT = ADS_ROOT + "update_download_live_wallpaper.php";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server stays null in tests that never start one, and stop checks for that.
     */
    CatalogueServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void tapDownloadsUnpacksCountsAndOpensThePreview() throws Exception {
        server = CatalogueServer.serveApp();
        ActivitySelectThemeDesign activity = Catalogue.launch();
        // Six rows make up the default catalogue: five themes and one ad row, in the order
        // ThemeListTest lists them.
        await(() -> ActivitySelectThemeDesign.wallpapers.size() == 6);
        File theme = new File(PathHelper.getThemePath("forest"));
        // Deleting the theme folder first means the file checks below can only pass if this
        // download wrote the files.
        FileUtils.delete(theme);

        Catalogue.tap(activity, "forest");
        // The dialog is captured right after the tap, while it is still the latest one, and its
        // children are checked once the download is over.
        ViewGroup dialog = ShadowDialog.getLatestDialog().findViewById(R.id.layoutMainFrameRoot);
        // The started preview activity marks the end of a successful download, and the download
        // itself runs off the main thread.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPreviewPhotoLiveWallPaper.class.getName(), preview.getComponent().getClassName());
        assertEquals("forest", preview.getStringExtra("source_link"));
        // Only ProgressBar and TextView children are checked: every progress bar must read 100 and
        // every text view "100%".
        for (int i = 0; i < dialog.getChildCount(); i++) {
            View child = dialog.getChildAt(i);
            if (child instanceof ProgressBar) {
                assertEquals(100, ((ProgressBar) child).getProgress());
            } else if (child instanceof TextView) {
                assertEquals("100%", ((TextView) child).getText().toString());
            }
        }
        for (String name : new String[]{"infor.txt", "icon_theme.jpg", "layer0.png", "layer1.png", "layer2.png"}) {
            assertTrue(name, new File(theme, name).isFile());
        }
        assertFalse(new File(PathHelper.getThemePath(""), "forest.zip").exists());
        // The download is counted on the server, and the lists show the new count.
        await(() -> server.theme("forest").optString("download_count").equals("13"));
        assertTrue(requested(server, COUNT + "?link=forest"));
    }

    @Test
    public void failedDownloadLeavesNothingAndIsNotCounted() throws Exception {
        // "ghost" is in the catalogue but has no theme folder, so its zip is not found.
        server = CatalogueServer.serveApp(Catalogue.data(tmp.newFolder(), "ghost"));
        ActivitySelectThemeDesign activity = Catalogue.launch();
        // A single theme yields a single row, since ad rows are only inserted after the third
        // item.
        await(() -> ActivitySelectThemeDesign.wallpapers.size() == 1);

        Catalogue.tap(activity, "ghost");
        // Failure ends in finishing the activity, which happens after the background download
        // returns.
        await(activity::isFinishing);
        assertEquals("Can't connect, Check your connect internet", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(new File(PathHelper.getThemePath("ghost")).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The zip was fetched at LIST_ROOT + "ghost/ghost.zip", yet no count request of any kind
        // was made.
        assertTrue(requested(server, CatalogueServer.LIST_ROOT + "ghost/ghost.zip"));
        assertFalse(requested(server, COUNT));
    }

    @Test
    public void unzipKeepsEveryEntryInsideTheTarget() throws Exception {
        File zip = tmp.newFile("theme.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The target is tmp/themes. "../outside.txt" would resolve to tmp/outside.txt, and
            // "sea/../../escaped.txt" goes down one level and up two to tmp/escaped.txt. Both are
            // checked at tmp's root below.
            for (String name : new String[]{"sea/infor.txt", "../outside.txt", "sea/../../escaped.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write("layer0.png\n".getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        File target = tmp.newFolder("themes");
        WallpaperDownloadTask.unzip(zip.getPath(), target.getPath());
        assertTrue(new File(target, "sea/infor.txt").isFile());
        assertFalse(new File(tmp.getRoot(), "outside.txt").exists());
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    /**
     * Answers one request with body under a declared length of length bytes; when that is more than
     * the body, the connection is then reset, as a dropped connection is.
     */
    static String serveOnce(byte[] body, int length) throws Exception {
        // Port 0 lets the system pick a free port, the backlog is 1 for the single client, and the
        // socket binds to loopback only.
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            // Both sockets close after the one exchange, so no later request is answered.
            try (ServerSocket server = listener; Socket client = server.accept()) {
                InputStream in = client.getInputStream();
                // The request is read and discarded. last keeps the last four bytes as one int,
                // because each shift pushes the oldest byte out. Reading stops at the CR LF CR LF
                // that ends the HTTP headers, or at end of stream.
                int last = 0;
                for (int c; (c = in.read()) != -1 && (last = last << 8 | c) != 0x0d0a0d0a; ) {
                }
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(body);
                out.flush();
                // When the declared length exceeds the body, the client is left waiting for more
                // bytes. After 300 ms, SO_LINGER with a timeout of 0 makes the close at the end of
                // the try send a reset instead of a normal end of stream.
                if (length > body.length) {
                    Thread.sleep(300);
                    client.setSoLinger(true, 0);
                }
            } catch (Exception ignored) {
            }
        });
        // A daemon thread cannot keep the JVM alive if no client ever connects.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + listener.getLocalPort() + "/sea/sea.zip";
    }

    @Test
    public void aDroppedConnectionOrACutArchiveFailsTheDownload() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive holds a one-line index naming layer0.png, then 40000 random bytes as
        // layer0.png. Random bytes hardly compress, so cutting the archive in half ends inside
        // that entry and drops the central directory. The seed makes the bytes the same on every
        // run.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("sea/infor.txt"));
            out.write("layer0.png\n".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("sea/layer0.png"));
            byte[] noise = new byte[40000];
            new Random(1).nextBytes(noise);
            out.write(noise);
        }
        // The first half of the archive. For example, a 40,200-byte archive gives 20,100 bytes.
        byte[] half = Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2);
        // The whole archive is announced but only half arrives; then half an archive arrives whole.
        for (String url : new String[]{serveOnce(half, bytes.size()), serveOnce(half, half.length)}) {
            WallpaperDownloadTask task = new WallpaperDownloadTask(null, new ProgressBar(RuntimeEnvironment.getApplication()),
                    new TextView(RuntimeEnvironment.getApplication()), url, "sea");
            // doInBackground runs on a plain thread. The 10-second join means a hang fails at the
            // isAlive check instead of blocking the test run.
            Thread worker = new Thread(task::doInBackground);
            worker.setDaemon(true);
            worker.start();
            worker.join(10000);
            assertFalse(url, worker.isAlive());
            assertFalse(url, task.success);
            assertFalse(new File(PathHelper.getThemePath(""), "sea.zip").exists());
            // The theme folder is deleted after each URL, so the second case starts from the same
            // state as the first.
            FileUtils.delete(new File(PathHelper.getThemePath("sea")));
        }
    }
}
