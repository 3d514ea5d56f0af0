// Stand-in for the intro-slides library's slide fragment (not served): shows its arguments
// (background_color, buttons_color, image, title, description); a plain slide can always move on.
package j8;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galberio.parallax.hd.live.wallpaper.R;

public class g_2 extends Fragment {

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

    /** Whether the user may move on; subclasses that hold the user override it. */
    public boolean n0() {
        return true;
    }

    /** The message shown when n0() keeps the user on this slide. */
    public String o0() {
        return null;
    }
}
