/*
 * An initialization listener that ignores the completion callback.
 */
package com.galberio.parallax.hd.live.wallpaper;

import initialization.InitializationListener;

public final class NoOpCallback implements InitializationListener {
    @Override
    public void onInitialized() {
    }
}
