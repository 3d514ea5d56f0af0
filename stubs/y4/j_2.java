// Stand-in for the ads SDK's banner base view (not served): a plain FrameLayout; no ad service
// answers here, so a load never puts an ad in it.
package y4;

import android.content.Context;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {
    public f_2 request;

    public j_2(Context context) {
        super(context);
    }

    /** Loads a banner; no ad is ever delivered here. */
    public void a(f_2 request) {
        this.request = request;
    }
}
