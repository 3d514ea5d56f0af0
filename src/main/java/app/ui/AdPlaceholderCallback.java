package app.ui;

import adcore.AdEventListener;

/**
 * Event listener with no overrides; it keeps the base class defaults.
 */
public final class AdPlaceholderCallback extends AdEventListener {

    public AdPlaceholderCallback() {
    }
}
