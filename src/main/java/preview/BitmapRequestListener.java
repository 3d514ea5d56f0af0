/*
 * Glide listener for one theme thumbnail. When the bitmap is ready, it posts a ThumbnailUpdater to
 * the adapter activity's UI thread and passes itself along, so the updater can reach the adapter,
 * view holder and position.
 */
package preview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapRequestListener implements RequestListener<Bitmap> {
    public final ThemeDesignAdapter adapter;
    public final ThemeDesignAdapter.ThemeViewHolder viewHolder;
    public final int position;

    @Override
    public final boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        adapter.activity.runOnUiThread(new ThumbnailUpdater(this, bitmap));
        // Returning true means Glide does not hand the bitmap to the target; ThumbnailUpdater sets
        // it instead.
        return true;
    }

    public BitmapRequestListener(ThemeDesignAdapter adapter, ThemeDesignAdapter.ThemeViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }
}
