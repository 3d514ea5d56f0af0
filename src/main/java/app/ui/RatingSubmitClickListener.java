/*
 * Acts on the rating sheet's submit button. A rating of 4 or more sends the user to the app's
 * store page. A lower nonzero rating replaces the sheet with the feedback sheet. Zero does nothing
 * and leaves the sheet open.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class RatingSubmitClickListener implements View.OnClickListener {

    public final RateAppDialogFragment dialog;

    public RatingSubmitClickListener(RateAppDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.ratingBar.getRating() >= 4.0f) {
            String packageName = dialog.getActivity().getPackageName();
            try {
                // Tries the market: scheme first. If no app can handle it, falls back to the web
                // store address for the same package.
                dialog.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException exception) {
                dialog.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            dialog.dismiss();
            return;
        }

        if (dialog.ratingBar.getRating() > 0.0f) {
            // The rating sheet is dismissed before the feedback sheet is shown. The feedback sheet
            // uses the host's fragment manager and an empty tag.
            dialog.dismiss();
            DialogFragment feedbackDialog = new FeedbackDialogFragment();
            FragmentManager fragmentManager = dialog.callback.getSupportFragmentManager();
            feedbackDialog.show(fragmentManager, "");
        }
    }
}
