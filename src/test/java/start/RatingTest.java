/*
 * Drives the main menu's rate sheet under Robolectric. Before each test the launcher activity is
 * set up, the rate entry is clicked and the RateAppDialogFragment is fetched from the support
 * fragment manager. Tests then set the rating bar and click the rate button. Results are read from
 * the sheet's views, from the intent the activity's shadow recorded, and from whether the sheet or
 * a FeedbackDialogFragment is still added. The main looper is idled after each click so fragment
 * commits and dismissals run before the assertions.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.ui.FeedbackDialogFragment;
import app.ui.RateAppDialogFragment;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivityMainScreenLauncher;
import com.galberio.parallax.hd.live.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * Kept so closeMenu can drive the rest of the lifecycle, and so the rotation test can recreate
     * the activity through it.
     */
    private ActivityController<ActivityMainScreenLauncher> controller;
    private ActivityMainScreenLauncher menu;
    private RateAppDialogFragment rate;

    /**
     * Runs the tasks queued on the main looper, so work that a click posts (fragment commits,
     * dismissals) has taken effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openRatingSheet() {
        controller = Robolectric.buildActivity(ActivityMainScreenLauncher.class).setup();
        menu = controller.get();
        // The click only queues the sheet's commit; the idle must come before the lookup, or the
        // fragment is not there yet.
        menu.findViewById(R.id.RateThisAppsLive).performClick();
        idle();
        rate = (RateAppDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("");
    }

    @After
    public void closeMenu() {
        // Ends the lifecycle that setup() began; after the rotation test this acts on the
        // recreated activity, which the controller now holds.
        controller.pause().stop().destroy();
    }

    /**
     * The button, title and tip texts are compared with getString on the activity. The emoji is
     * compared by the resource id that Robolectric records for the drawable it was created from.
     */
    private void assertTexts(int button, int emoji, int title, int tip) {
        assertEquals(menu.getString(button), rate.rateButton.getText().toString());
        assertEquals(emoji, shadowOf(rate.emojiView.getDrawable()).getCreatedFromResId());
        assertEquals(menu.getString(title), rate.resultTitle.getText().toString());
        assertEquals(menu.getString(tip), rate.resultTip.getText().toString());
    }

    @Test
    public void starsChangeEmojiAndTexts() {
        // The order checks that each change resets every view. 2 stars asks for feedback, and 4
        // switches the button to the store but keeps the feedback tip. 5 changes only the tip, and
        // 0 brings back the unrated texts.
        rate.ratingBar.setRating(2f);
        assertTexts(R.string.lib_rate_lib_feedback_give, R.drawable.lib_rate_emoji_star_2,
                R.string.lib_rate_oh_no, R.string.lib_rate_leave_feedback);
        rate.ratingBar.setRating(4f);
        assertTexts(R.string.lib_rate_btn_go_market, R.drawable.lib_rate_emoji_star_4,
                R.string.lib_rate_like_you, R.string.lib_rate_leave_feedback);
        rate.ratingBar.setRating(5f);
        assertTexts(R.string.lib_rate_btn_go_market, R.drawable.lib_rate_emoji_star_5,
                R.string.lib_rate_like_you, R.string.lib_rate_thanks_feedback);
        rate.ratingBar.setRating(0f);
        assertTexts(R.string.lib_rate_btn_rate, R.drawable.lib_rate_emoji_star_0,
                R.string.lib_rate_dialog_tip, R.string.lib_rate_five_stars_confirm_tip);
    }

    @Test
    public void unratedDoesNothingAndFourStarsOpenTheStore() {
        // With no stars set, the click starts nothing and the sheet stays added.
        rate.rateButton.performClick();
        idle();
        assertTrue(rate.isAdded());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // At 4 stars the click dismisses the sheet and sends a VIEW intent to the market URI built
        // from the app's package name.
        rate.ratingBar.setRating(4f);
        rate.rateButton.performClick();
        idle();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + menu.getPackageName(), store.getDataString());
        assertFalse(rate.isAdded());
    }

    @Test
    public void fewStarsOpenFeedbackWhichRefusesEmptyText() {
        // Three stars takes the feedback branch: the sheet is dismissed and a
        // FeedbackDialogFragment is found by its type among the added fragments.
        rate.ratingBar.setRating(3f);
        rate.rateButton.performClick();
        idle();
        assertFalse(rate.isAdded());
        FeedbackDialogFragment feedback = null;
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FeedbackDialogFragment) {
                feedback = (FeedbackDialogFragment) fragment;
            }
        }
        assertNotNull(feedback);

        // Text that is only spaces counts as empty: no intent starts, the input shows an error and
        // the dialog stays.
        feedback.feedbackInput.setText("   ");
        feedback.feedbackButton.performClick();
        idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNotNull(feedback.feedbackInput.getError());
        assertTrue(feedback.isAdded());

        feedback.feedbackInput.setText("More themes please");
        feedback.feedbackButton.performClick();
        idle();
        // Valid text goes out as a SENDTO mailto intent to the dialog's feedbackEmail, with the
        // text in EXTRA_TEXT, and the dialog is dismissed.
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + feedback.feedbackEmail, mail.getDataString());
        assertEquals("More themes please", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feedback.isAdded());
    }

    @Test
    public void theSheetComesBackAfterARotationAndStillOpensFeedback() {
        // After recreation, menu and rate still point at the destroyed instance. Both are looked
        // up again, which checks that the fragment manager restored the sheet.
        controller.recreate();
        menu = controller.get();
        idle();
        rate = (RateAppDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("");
        rate.ratingBar.setRating(3f);
        rate.rateButton.performClick();
        idle();
        // ORs over every fragment, so the check passes if any one of them is a
        // FeedbackDialogFragment.
        boolean feedback = false;
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            feedback |= fragment instanceof FeedbackDialogFragment;
        }
        assertTrue(feedback);
    }
}
