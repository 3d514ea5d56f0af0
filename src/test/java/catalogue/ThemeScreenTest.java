/*
 * Drives the theme-selection screen under Robolectric against a local CatalogueServer, the way a
 * user would. launch starts the activity, await waits for a condition to hold, and the grid is
 * read back from the activity's static wallpapers list. Taps go through real view holders after a
 * forced layout, and dialog buttons are found by their label text. The tests share static state on
 * ActivitySelectThemeDesign and MyApplication, such as the wallpapers list, typeArt, listType and
 * adsDisabled, and the server a test last assigned is stopped after it.
 */
package catalogue;

import static download.Catalogue.await;
import static download.Catalogue.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.livewallpaper.download.WallpaperItem;
import app.ui.ThemeTwoSelectListener;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityMainScreenLauncher;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityPreviewPhotoLiveWallPaper;
import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;
import com.galberio.parallax.hd.live.wallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import preview.ThemeDesignAdapter;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {
    /**
     * Stays null in the native-ad test, which starts no server; the null check in stop covers
     * that.
     */
    CatalogueServer server;

    /**
     * Runs after every test, failed ones included. The retry tests stop their first server
     * themselves before assigning a new one, so only the server still running is stopped here.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Replaces the capabilities Robolectric reports for the active network. A validated internet
     * set lets the screen load quietly, while withoutDefaultCapabilities makes it look offline.
     */
    static void network(NetworkCapabilities.Builder capabilities) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities.build());
    }

    /**
     * Ad entries are written as "ad" and compared by type alone, so the order of themes and ad
     * rows can be checked against lists like LATEST.
     */
    static List<String> grid() {
        List<String> links = new ArrayList<>();
        for (WallpaperItem item : ActivitySelectThemeDesign.wallpapers) {
            links.add(item.type.equals("ad") ? "ad" : item.link);
        }
        return links;
    }

    /**
     * The Latest list in grid order; the ad at index 3 is the row checked below to span all three
     * columns.
     */
    static final List<String> LATEST = Arrays.asList("forest", "mountain", "galaxy", "ad", "nebula", "waves");

    /**
     * Measures and lays out the whole window at the screen size the activity stored. Without this
     * the RecyclerView has no bound holders, and views have no positions for the tab checks.
     */
    static void layOut(ActivitySelectThemeDesign activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(ActivitySelectThemeDesign.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ActivitySelectThemeDesign.screenHeight, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, ActivitySelectThemeDesign.screenWidth, ActivitySelectThemeDesign.screenHeight);
    }

    /** Taps the grid cell of a theme, as the user does. */
    static void tap(ActivitySelectThemeDesign activity, String link) {
        // A link not in the grid gives -1, whose holder lookup returns null, so the click below
        // throws.
        int position = grid().indexOf(link);
        layOut(activity);
        ((ThemeDesignAdapter.ThemeViewHolder) activity.wallpaperRecycler.findViewHolderForAdapterPosition(position))
                .cardView.performClick();
        // Runs the tasks the click posted to the main looper, so the dialog it opens exists before
        // the caller reads activity.dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view in the tree showing this text. */
    static TextView text(View view, String text) {
        // Depth-first, returning the first match in child order; the text is trimmed, so labels
        // padded with spaces still match. null means nothing in the subtree shows the text.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View button(Dialog dialog, String label) {
        // The clickable view is the label's parent, not the TextView; a label missing from the
        // dialog makes text return null, and this line then throws.
        return (View) text(dialog.findViewById(R.id.layoutMainFrameRoot), label).getParent();
    }

    /**
     * Fixes the screen at 360x640 dp, giving the tab strip and the grid a known size for the
     * position checks.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabsComeFromTheServerAndACategoryTabLoadsItsList() throws Exception {
        server = CatalogueServer.serveApp();
        network(new NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        ActivitySelectThemeDesign activity = launch();
        assertNull(ShadowToast.getLatestToast());
        // Waits for both the four tabs and the Latest grid, since both fill in only after launch.
        await(() -> activity.arrTv.size() == 4 && grid().equals(LATEST));
        List<String> tabs = new ArrayList<>();
        for (TextView tab : activity.arrTv) {
            tabs.add(tab.getText().toString().trim());
        }
        assertEquals(Arrays.asList("Latest", "Hot", "Nature", "Space"), tabs);
        // The strip shows in the band under the title, Latest highlighted, the categories beside it.
        layOut(activity);
        int[] band = new int[2];
        activity.optionsCard.getLocationInWindow(band);
        // Starts left of any x so the first tab passes; each later tab must then sit strictly
        // right of the one before it, so the tabs run left to right.
        int left = -1;
        for (CardView tab : activity.arrF) {
            int[] at = new int[2];
            tab.getLocationInWindow(at);
            assertTrue(at[1] >= band[1] && at[1] + tab.getHeight() <= band[1] + activity.optionsCard.getHeight());
            assertTrue(at[0] > left);
            left = at[0];
        }
        assertNotNull(activity.arrL.get(0).getBackground());
        // The grid has 3 columns; an ad row fills a whole row.
        GridLayoutManager layout = (GridLayoutManager) activity.wallpaperRecycler.getLayoutManager();
        // A theme cell takes 1 of the 3 spans, and the ad at index 3 takes all 3.
        assertEquals(3, layout.getSpanCount());
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(LATEST.indexOf("ad")));

        // Child 3 is the Space tab; its click sets typeArt and requests Space.json from the
        // server.
        activity.tabContainer.getChildAt(3).performClick();
        await(() -> grid().equals(Arrays.asList("galaxy", "nebula")));
        assertEquals("Space", MyApplication.typeArt);
        assertTrue(server.requests.contains(CatalogueServer.LIST_ROOT + "Space.json"));
        // Only the selected tab gets the cyan text and a background, and the Latest tab loses
        // both.
        int cyan = activity.getResources().getColor(R.color.mpusacolorlightcyan);
        assertEquals(cyan, activity.arrTv.get(3).getCurrentTextColor());
        assertFalse(cyan == activity.arrTv.get(0).getCurrentTextColor());
        assertNotNull(activity.arrL.get(3).getBackground());
        assertNull(activity.arrL.get(0).getBackground());

        // The Trending card's listener switches to the Hot list and swaps the cards' colours.
        CardView trending = new CardView(activity);
        TextView trendingLabel = new TextView(activity);
        CardView today = new CardView(activity);
        TextView todayLabel = new TextView(activity);
        new ThemeTwoSelectListener(activity, trending, trendingLabel, today, todayLabel).onClick(trending);
        await(() -> grid().equals(Arrays.asList("mountain", "galaxy")));
        assertEquals(2, MyApplication.listType);
        assertEquals(activity.getResources().getColor(R.color.mpusacolortextcolorwhite), trendingLabel.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.mpusacolortextcolordark), todayLabel.getCurrentTextColor());
    }

    @Test
    public void premiumThemeAsksForAnAdAndUnlocksOnlyAfterIt() throws Exception {
        server = CatalogueServer.serveApp();
        ActivitySelectThemeDesign activity = launch();
        await(() -> grid().equals(LATEST));

        // No ad: the user is told, the dialog closes and nothing is downloaded.
        tap(activity, "galaxy");
        Dialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        assertNotNull(text(dialog.findViewById(R.id.layoutMainFrameRoot), "Premium Wallpaper..!"));
        button(dialog, "Watch Now").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad not Available", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // rateDialog stays null here, the same field the unlock path below shows.
        assertNull(activity.rateDialog);

        // Cancel just closes the dialog.
        tap(activity, "galaxy");
        dialog = activity.dialog;
        button(dialog, "Cancel").performClick();
        assertFalse(dialog.isShowing());
        assertNull(activity.rateDialog);

        // A rewarded ad is shown; once it is closed the theme is unlocked, downloaded and previewed.
        final List<FullScreenContentCallback> callbacks = new ArrayList<>();
        final List<Activity> shownIn = new ArrayList<>();
        RewardedAd ad = new RewardedAd() {
            @Override
            public void show(Activity in, OnUserEarnedRewardListener listener) {
                shownIn.add(in);
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callbacks.add(callback);
            }
        };
        activity.mRewardedVideoAd = ad;
        tap(activity, "galaxy");
        button(activity.dialog, "Watch Now").performClick();
        assertEquals(Arrays.asList((Activity) activity), shownIn);
        assertFalse(activity.dialog.isShowing());
        // While the ad is up, other ads are switched off and the screen's rewarded ad is cleared.
        callbacks.get(0).onAdShowedFullScreenContent();
        assertTrue(MyApplication.adsDisabled);
        assertNull(activity.mRewardedVideoAd);
        // Dismissal switches ads back on and unlocks the theme: its link becomes unlockedKey and a
        // true flag in the package-named preferences, and the rate dialog opens.
        callbacks.get(0).onAdDismissedFullScreenContent();
        assertFalse(MyApplication.adsDisabled);
        assertEquals("galaxy", ActivitySelectThemeDesign.unlockedKey);
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("galaxy", false));
        assertTrue(activity.rateDialog.isShowing());
        // The preview start is awaited because it comes only after the theme is fetched from the
        // server.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPreviewPhotoLiveWallPaper.class.getName(), preview.getComponent().getClassName());
        assertEquals("galaxy", preview.getStringExtra("source_link"));
    }

    @Test
    public void failedLoadShowsTheRetryBarWhichReloads() throws Exception {
        server = CatalogueServer.serveApp();
        // The server is stopped at once and the network has no capabilities, so the first load
        // fails and shows the offline toast and the retry bar.
        server.stop();
        network(NetworkCapabilities.Builder.withoutDefaultCapabilities());
        ActivitySelectThemeDesign activity = launch();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Please Connect to Internet!", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        await(() -> activity.noInternetLayout.getVisibility() == View.VISIBLE);
        assertTrue(grid().isEmpty());

        // A new server is started before the retry so the reload can succeed; the bar hides at
        // once on click and stays hidden after the list arrives.
        server = CatalogueServer.serveApp();
        activity.noInternetLayout.performClick();
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
        await(() -> grid().equals(LATEST));
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
    }

    @Test
    public void retryOnACategoryTabReloadsThatCategory() throws Exception {
        server = CatalogueServer.serveApp();
        ActivitySelectThemeDesign activity = launch();
        await(() -> activity.arrTv.size() == 4 && grid().equals(LATEST));
        // Stopping the server only after Latest has loaded makes just the Space request fail, so
        // the retry must reload Space rather than Latest.
        server.stop();
        activity.tabContainer.getChildAt(3).performClick();
        await(() -> activity.noInternetLayout.getVisibility() == View.VISIBLE);

        server = CatalogueServer.serveApp();
        activity.noInternetLayout.performClick();
        await(() -> grid().equals(Arrays.asList("galaxy", "nebula")));
    }

    @Test
    public void backReturnsToTheMainMenu() throws Exception {
        server = CatalogueServer.serveApp();
        ActivitySelectThemeDesign activity = launch();
        activity.onBackPressed();
        // Back starts the main launcher screen and finishes this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMainScreenLauncher.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNativeAdWithNoStoreOrAdvertiserTextIsStillBound() {
        ActivitySelectThemeDesign activity = launch();
        // Advertiser, store and media content return null, which is the case both binders must get
        // through.
        f6.m30 ad = new f6.m30() {
            public String getAdvertiser() { return null; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public String getHeadline() { return "Headline"; }
            public Object getMediaContent() { return null; }
            public String getStore() { return null; }
        };
        // Pass 0 uses bindNativeAdView and pass 1 uses bindNativeAd, each on a freshly inflated
        // view, so both are held to the same checks.
        for (int binder = 0; binder < 2; binder++) {
            NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_nativeads_layout, null);
            if (binder == 0) {
                activity.bindNativeAdView(ad, view);
            } else {
                activity.bindNativeAd(ad, view);
            }
            assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
            // With no store or advertiser text the secondary line is INVISIBLE, not GONE, so it
            // keeps its space in the layout.
            assertEquals(View.INVISIBLE, view.findViewById(R.id.secondary).getVisibility());
        }
    }
}
