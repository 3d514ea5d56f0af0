/*
 * Fragment that inflates a slide layout holding one check box and gives its base class two color
 * resource ids, the box's checked state and a localized error message.
 */
package preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galberio.parallax.hd.live.wallpaper.R;

import j8.g_2;

public class ColorSettingsFragment extends g_2 {
    public CheckBox checkBox;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_slide, container, false);
        // The field is reassigned on every view creation, so after the view is recreated it points
        // at the new box.
        checkBox = view.findViewById(R.id.checkBox);
        return view;
    }

    /**
     * Returns a color resource id, not a resolved ARGB value.
     */
    @Override
    public final int l0() {
        return R.color.custom_slide_background;
    }

    @Override
    public final int m0() {
        return R.color.custom_slide_buttons;
    }

    @Override
    public final boolean n0() {
        // checkBox is set only in onCreateView(), so calling this before the view is created throws.
        return checkBox.isChecked();
    }

    @Override
    public final String o0() {
        return getString(R.string.error_message);
    }
}
