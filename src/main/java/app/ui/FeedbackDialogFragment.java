/*
 * Bottom sheet that inflates the feedback layout, keeps its text field and submit button in public
 * fields, and passes button clicks to a FeedbackSubmitClickListener built on this fragment. Both
 * view fields stay null until onCreateView has run, so any code that reads them earlier sees null.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galberio.parallax.hd.live.wallpaper.R;

public final class FeedbackDialogFragment extends BottomSheetDialogFragment {

    public TextView feedbackButton;

    public EditText feedbackInput;

    public final String feedbackEmail;

    public FeedbackDialogFragment() {
        feedbackEmail = "support@feedback.example";
    }

    @Override // BottomSheetDialogFragment, DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        return super.onCreateDialog(bundle);
    }

    @Override // DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.lib_rate_dialog_feedback_app, viewGroup, false);
        this.feedbackButton = (TextView) inflate.findViewById(R.id.lib_feedback_button);
        this.feedbackInput = (EditText) inflate.findViewById(R.id.et_feedback);
        this.feedbackButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        return inflate;
    }
}
