// Stand-in for the intro-slides library's slide fragment (not served): shows its arguments
// (background_color, buttons_color, image, title, description) and, when given, asks for its
// needed_permission / possible_permission; a slide with needed permissions missing cannot move on.
package j8;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galberio.parallax.hd.live.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class g_2 extends Fragment {

    private boolean askedPossible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slides_page, container, false);
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        if (l0() != 0) {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), l0()));
        }
        if (args.getInt("image") != 0) {
            ((ImageView) view.findViewById(R.id.slides_image)).setImageResource(args.getInt("image"));
        }
        ((TextView) view.findViewById(R.id.slides_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.slides_description)).setText(args.getString("description"));
        return view;
    }

    /** The slide's background colour resource. */
    public int l0() {
        return getArguments() != null ? getArguments().getInt("background_color") : 0;
    }

    /** The colour resource of the slide's button bar. */
    public int m0() {
        return getArguments() != null ? getArguments().getInt("buttons_color") : 0;
    }

    /** Whether the user may move on: every needed permission is granted. */
    public boolean n0() {
        return missing("needed_permission").isEmpty();
    }

    /** The message shown when n0() keeps the user on this slide. */
    public String o0() {
        return getString(R.string.slides_permissions_needed);
    }

    /**
     * Asks for the needed permissions still missing, and once for the possible ones; true when it
     * asked.
     */
    public boolean askPermissions() {
        List<String> ask = missing("needed_permission");
        if (!askedPossible) {
            ask.addAll(missing("possible_permission"));
        }
        if (ask.isEmpty()) {
            return false;
        }
        askedPossible = true;
        ActivityCompat.requestPermissions(requireActivity(), ask.toArray(new String[0]), 1);
        return true;
    }

    private List<String> missing(String key) {
        List<String> result = new ArrayList<>();
        String[] permissions = getArguments() != null ? getArguments().getStringArray(key) : null;
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    result.add(permission);
                }
            }
        }
        return result;
    }
}
