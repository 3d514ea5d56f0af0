/*
 * Dialog builder whose view is an inflated slider layout. It listens to its own seek bar, stores
 * each value in progress and shows it as a percentage in the text view.
 */
package preview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galberio.parallax.hd.live.wallpaper.R;

public final class ProgressSliderDialog extends androidx.appcompat.app.AlertDialog.Builder implements SeekBar.OnSeekBarChangeListener {
    /**
     * Updated only by onProgressChanged(). It stays 0, with no label text set here, until the bar
     * first changes.
     */
    public int progress;
    public final SeekBar seekBar;
    public final TextView valueText;

    public ProgressSliderDialog(Context context) {
        super(context);
        LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.dialog_slider, null);
        setView(linearLayout);
        View seekView = linearLayout.findViewById(R.id.dialog_slider_seek);
        this.seekBar = (SeekBar) seekView;
        View textView = linearLayout.findViewById(R.id.dialog_slider_text);
        this.valueText = (TextView) textView;
        this.seekBar.setOnSeekBarChangeListener(this);
        // Range 0 to 100, matching the percent label.
        this.seekBar.setMax(100);
    }

    public final void updateLabel(int i) {
        // Progress 42 shows as "42 %".
        String str = i + " %";
        this.valueText.setText(str);
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int newProgress, boolean fromUser) {
        this.progress = newProgress;
        updateLabel(newProgress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
