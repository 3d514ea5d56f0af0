/*
 * Ad listener with no overrides, so each event uses AdListener's empty defaults.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

public final class InterstitialAdPlaceholder extends AdListener {

    public InterstitialAdPlaceholder() {
    }
}
