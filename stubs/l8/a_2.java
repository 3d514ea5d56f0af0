// Stand-in for the intro-slides library's view translation (not served): moves or fades a view of
// the slides screen as the first slide is left; percentage runs from 0 to 1.
package l8;

import android.view.View;

public interface a_2 {
    void c(View view, float percentage);
}
