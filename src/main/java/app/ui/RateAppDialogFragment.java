/*
 * Bottom sheet that asks the user for a star rating. onCreateView inflates the layout and stores
 * the title, tip, button, emoji and rating bar in public fields. It wires the bar to a
 * RatingChangeListener, which rewrites those views for each rating, and the button to a
 * RatingSubmitClickListener, which acts on the chosen rating. The view fields are null until
 * onCreateView runs, so both listeners depend on it having run first.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galberio.parallax.hd.live.wallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

public final class RateAppDialogFragment extends BottomSheetDialogFragment {

    /**
     * Host activity whose support fragment manager shows the feedback sheet. It may stay null
     * until onCreateView fills it in.
     */
    public AppCompatActivity callback;

    public TextView resultTitle;

    public TextView resultTip;

    public TextView rateButton;

    public ImageView emojiView;

    public RatingBar ratingBar;

    /**
     * The host is passed in the constructor. When the system recreates the sheet, it uses the
     * no-argument constructor and onCreateView takes the host from getActivity.
     */
    public RateAppDialogFragment(AppCompatActivity callback) {
        this.callback = callback;
    }

    public RateAppDialogFragment() {
    }

    @Override // BottomSheetDialogFragment, DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // The cast throws ClassCastException if the superclass ever returns a different Dialog
        // type.
        return (BottomSheetDialog) super.onCreateDialog(bundle);
    }

    @Override // DialogFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (this.callback == null) this.callback = (AppCompatActivity) getActivity();
        View view = inflater.inflate(R.layout.lib_rate_dialog_rating_app, container, false);
        this.resultTitle = (TextView) view.findViewById(R.id.rate_result_title);
        this.resultTip = (TextView) view.findViewById(R.id.rate_result_tip);
        this.rateButton = (TextView) view.findViewById(R.id.lib_rate_button);
        this.ratingBar = (RatingBar) view.findViewById(R.id.rtb);
        this.emojiView = (ImageView) view.findViewById(R.id.rate_emoji);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.rateButton.setOnClickListener(new RatingSubmitClickListener(this));
        return view;
    }

}
