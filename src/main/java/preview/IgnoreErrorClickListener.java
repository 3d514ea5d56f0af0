/*
 * Looks up the entry for its position in MyApplication.listeners, then executes throw null. The
 * catch swallows the resulting NullPointerException and any lookup failure, so onClick always
 * returns normally.
 */
package preview;

import android.view.View;

import com.galberio.parallax.hd.live.wallpaper.MyApplication;

import java.util.Objects;

public final class IgnoreErrorClickListener implements View.OnClickListener {
    public final int position;

    @Override
    public final void onClick(View view) {
        try {
            Objects.requireNonNull(MyApplication.listeners.get(position));
            throw null;
        } catch (Exception exception) {
        }
    }

    public IgnoreErrorClickListener(ThemeDesignAdapter adapter, int position) {
        this.position = position;
    }
}
