package preview;

import android.graphics.Bitmap;

import engine.LoadException;

import request.LoadListener;

/**
 * Glide-style listener whose success path sends the bitmap to the UI thread. A failure does
 * nothing, so the loading view stays visible.
 */
public final class BitmapRequestListener implements LoadListener<Bitmap> {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ViewHolder viewHolder;
    public final int position;

    @Override
    public final void onLoadFailed(LoadException exception) {
    }

    @Override
    public final boolean onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        adapter.activity.runOnUiThread(new ThumbnailUpdater(this, bitmap));
        // Returning true marks the load as handled here, so the view is set only by
        // ThumbnailUpdater.
        return true;
    }

    public BitmapRequestListener(ThemeAdapter adapter, ThemeAdapter.ViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }
}
