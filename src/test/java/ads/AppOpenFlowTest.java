package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.appopen.AppOpenAdListener;

import com.galberio.parallax.hd.live.wallpaper.AppOpenAdCallback;
import com.galberio.parallax.hd.live.wallpaper.AppOpenManager;
import com.galberio.parallax.hd.live.wallpaper.MyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** The app-open ad flow: no ad ever loads here, so only an ad the test hands in is shown. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenFlowTest {
    /**
     * 4 h × 60 min × 60 s × 1000 ms = 14,400,000 ms.
     */
    private static final long FOUR_HOURS = 14400000L;

    private MyApplication app;
    private AppOpenManager manager;
    private ActivityController<Activity> controller;
    /**
     * Counts how often the app was let go on, which is the callback given to showAppOpenAd.
     */
    private final AtomicInteger closed = new AtomicInteger();

    /** An ad handed in by the test. */
    static final class HandedInAd extends AppOpenAd {
        FullScreenContentCallback callback;
        Activity shownOn;
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
            shows++;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Static flags outlive a test, so each test starts from known values.
        AppOpenManager.isShowingAd = false;
        MyApplication.adsDisabled = false;
        app = (MyApplication) RuntimeEnvironment.getApplication();
        manager = MyApplication.appOpenManager;
        // The process lifecycle is one for the whole test run, unlike the application: drop the
        // managers of earlier tests' applications, which would otherwise also hear this process start.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        // Observers are collected first and removed after the loop, so the map is not changed
        // while it is walked.
        for (Object entry : (Iterable<?>) observers.get(processLifecycle())) {
            Object observer = ((Map.Entry<?, ?>) entry).getKey();
            if (observer != manager) {
                stale.add((LifecycleObserver) observer);
            }
        }
        for (LifecycleObserver observer : stale) {
            processLifecycle().removeObserver(observer);
        }
    }

    private static LifecycleRegistry processLifecycle() {
        return (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs the work posted by the activity teardown before the process lifecycle is reset.
        shadowOf(Looper.getMainLooper()).idle();
        // The process lifecycle outlives the test's application: leave no manager behind on it,
        // and leave it stopped, so the next application's manager is not started at birth.
        processLifecycle().removeObserver(manager);
        // Moving from STARTED to CREATED dispatches ON_STOP and leaves the lifecycle stopped.
        if (processLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            processLifecycle().setCurrentState(Lifecycle.State.CREATED);
        }
        AppOpenManager.isShowingAd = false;
        MyApplication.adsDisabled = false;
    }

    private Activity startActivity() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        return controller.get();
    }

    private HandedInAd handIn(long age) {
        HandedInAd ad = new HandedInAd();
        // Puts the ad straight into the manager, backdated by age ms; an age of 0 makes it fresh.
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis() - age;
        return ad;
    }

    @Test
    public void withNoAdTheAppGoesOnAtOnceAndTheLoadEndsFailed() {
        Activity activity = startActivity();

        app.showAppOpenAd(activity, closed::incrementAndGet);

        // Checked before idling: with no ad the callback runs synchronously, inside the call.
        assertEquals(1, closed.get());
        // Idling lets the load attempt finish, and it ends without an ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
        assertEquals(0, manager.loadTime);
        assertFalse(manager.isAdAvailable());
        assertFalse(AppOpenManager.isShowingAd);

        // An ad over four hours old counts as none: it is not shown.
        HandedInAd stale = handIn(FOUR_HOURS + 1000);
        app.showAppOpenAd(activity, closed::incrementAndGet);
        assertEquals(2, closed.get());
        assertEquals(0, stale.shows);
    }

    @Test
    public void anActivityEndingBehindAnotherLeavesTheLoadWorking() {
        ActivityController<Activity> behind = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = startActivity();
        // Another activity is destroyed after the shown one starts; the call must still go on and
        // the load must still end.
        behind.pause().stop().destroy();

        app.showAppOpenAd(activity, closed::incrementAndGet);

        assertEquals(1, closed.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void aHandedInAdIsShownAndTheAppGoesOnWhenItEnds() {
        Activity activity = startActivity();
        HandedInAd ad = handIn(0);

        app.showAppOpenAd(activity, closed::incrementAndGet);

        // While the ad is up the app waits, so the callback has not run yet.
        assertEquals(0, closed.get());
        assertTrue(AppOpenManager.isShowingAd);
        assertSame(activity, ad.shownOn);
        // This path installs AppOpenAdCallback, while the process-start path installs
        // AppOpenAdListener.
        assertTrue(ad.callback instanceof AppOpenAdCallback);
        // While it is up, a second call returns at once.
        app.showAppOpenAd(activity, closed::incrementAndGet);
        assertEquals(1, ad.shows);
        assertEquals(0, closed.get());

        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(1, closed.get());
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);

        // An ad that fails to show lets the app go on the same way.
        HandedInAd failing = handIn(0);
        app.showAppOpenAd(activity, closed::incrementAndGet);
        failing.callback.onAdFailedToShowFullScreenContent();
        assertEquals(2, closed.get());
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    /**
     * Robolectric starts no ProcessLifecycleOwnerInitializer, so the process lifecycle the manager
     * registered with is moved here as the process going to the background and back.
     */
    @Test
    public void theProcessStartShowsAFreshAdUnlessAdsAreOff() {
        Activity activity = startActivity();
        HandedInAd ad = handIn(0);
        // Even a fresh ad is held back while adsDisabled is set.
        MyApplication.adsDisabled = true;
        // CREATED then STARTED plays the process going to the background and back, which sends
        // ON_START.
        processLifecycle().setCurrentState(Lifecycle.State.CREATED);
        processLifecycle().setCurrentState(Lifecycle.State.STARTED);
        assertEquals(0, ad.shows);

        MyApplication.adsDisabled = false;
        processLifecycle().setCurrentState(Lifecycle.State.CREATED);
        processLifecycle().setCurrentState(Lifecycle.State.STARTED);

        assertSame(activity, ad.shownOn);
        assertTrue(ad.callback instanceof AppOpenAdListener);
        // isShowingAd is checked only after the showed callback, which is where this path sets it.
        ad.callback.onAdShowedFullScreenContent();
        assertTrue(AppOpenManager.isShowingAd);
        // Coming back while it is up does not show it again.
        processLifecycle().setCurrentState(Lifecycle.State.CREATED);
        processLifecycle().setCurrentState(Lifecycle.State.STARTED);
        assertEquals(1, ad.shows);
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
    }
}
