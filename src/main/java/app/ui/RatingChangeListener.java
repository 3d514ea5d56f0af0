/*
 * Keeps the rating sheet's button text, emoji, title and tip in step with the chosen stars. Each
 * change reads the bar's current rating and maps whole counts from 1 to 5 to a case. Each case
 * sets all four views from string and drawable resources. Any other value, such as zero or a half
 * star, shows the unrated prompt.
 */
package app.ui;

import android.widget.RatingBar;

import com.galberio.parallax.hd.live.wallpaper.R;

import java.util.Objects;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RateAppDialogFragment dialog;

    public RatingChangeListener(RateAppDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Throws NullPointerException at once if the listener was built without a sheet, before
        // any view is touched.
        Objects.requireNonNull(dialog);
        int starCount;
        // The rating comes from the bar, not from the rating argument, and is matched as text. A
        // float of 3.0 prints as "3.0" and selects case 3, while 3.5 or 0.0 falls to the default
        // and gives -1.
        switch (String.valueOf(ratingBar.getRating())) {
            case "1.0":
                starCount = 1;
                break;
            case "2.0":
                starCount = 2;
                break;
            case "3.0":
                starCount = 3;
                break;
            case "4.0":
                starCount = 4;
                break;
            case "5.0":
                starCount = 5;
                break;
            default:
                starCount = -1;
                break;
        }

        // Ratings 1 to 3 share the feedback button, title and tip, and differ only in the emoji.
        if (starCount == 1) {
            dialog.rateButton.setText(dialog.getString(R.string.lib_rate_lib_feedback_give));
            dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_1);
            dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_oh_no));
            dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
        } else if (starCount == 2) {
            dialog.rateButton.setText(dialog.getString(R.string.lib_rate_lib_feedback_give));
            dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_2);
            dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_oh_no));
            dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
        } else if (starCount == 3) {
            dialog.rateButton.setText(dialog.getString(R.string.lib_rate_lib_feedback_give));
            dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_3);
            dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_oh_no));
            dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
        } else if (starCount == 4) {
            dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_go_market));
            dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_4);
            dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_like_you));
            dialog.resultTip.setText(dialog.getString(R.string.lib_rate_leave_feedback));
        } else if (starCount == 5) {
            dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_go_market));
            dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_5);
            dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_like_you));
            dialog.resultTip.setText(dialog.getString(R.string.lib_rate_thanks_feedback));
        } else {
            dialog.rateButton.setText(dialog.getString(R.string.lib_rate_btn_rate));
            dialog.emojiView.setImageResource(R.drawable.lib_rate_emoji_star_0);
            dialog.resultTitle.setText(dialog.getString(R.string.lib_rate_dialog_tip));
            dialog.resultTip.setText(dialog.getString(R.string.lib_rate_five_stars_confirm_tip));
        }
    }
}
