package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galberio.parallax.hd.live.wallpaper.R;

/**
 * Feedback button handler: mails the typed text to the feedback address and closes the sheet; an
 * empty text is refused and the sheet stays open.
 */
public final class FeedbackSubmitClickListener implements View.OnClickListener {

    public final FeedbackDialogFragment dialog;

    public FeedbackSubmitClickListener(FeedbackDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Trimmed, so text of only spaces counts as empty.
        String feedback = dialog.feedbackInput.getText().toString().trim();
        if (feedback.isEmpty()) {
            dialog.feedbackInput.setError(dialog.getString(R.string.lib_rate_feedback_empty));
            return;
        }
        // ACTION_SENDTO with a mailto: URI only matches mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + dialog.feedbackEmail));
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        try {
            dialog.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // Without a mail app the text is not sent, but the sheet still closes below.
            Toast.makeText(dialog.requireContext(), R.string.lib_rate_no_mail_app, Toast.LENGTH_LONG).show();
        }
        // Reached after a send or after the toast; only empty text keeps the sheet open.
        dialog.dismiss();
    }
}
