/*
 * Runs on the UI thread after a thumbnail bitmap loads. It puts the bitmap into the view holder's
 * image and sets the premium badge from the item's lockType. It then sizes the card, container and
 * thumbnail to a third of the screen width at a 9:16 portrait ratio. It reaches the adapter, view
 * holder and position through the BitmapRequestListener that posted it.
 */
package preview;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.galberio.parallax.hd.live.wallpaper.PixelWallpaperActivity.ActivitySelectThemeDesign;

public final class ThumbnailUpdater implements Runnable {
    public final BitmapRequestListener holder;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        // Exceptions in the bitmap and badge steps are swallowed, so the sizing below still runs.
        try {
            holder.viewHolder.thumbnail.setImageBitmap(bitmap);
            // A position outside the list clears the image and hides the badge.
            if (holder.position < 0 || holder.position > holder.adapter.items.size() - 1) {
                com.bumptech.glide.Glide.with(holder.adapter.activity).clear(holder.viewHolder.thumbnail);
                holder.viewHolder.premiumIcon.setVisibility(View.INVISIBLE);
            }
            // The badge shows only for lockType "2"; positions outside the list were handled above.
            if (holder.adapter.items != null && holder.position < holder.adapter.items.size()) {
                String lockType = holder.adapter.items.get(holder.position).lockType;
                if (lockType != null && lockType.equals("2")) {
                    holder.viewHolder.premiumIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.viewHolder.premiumIcon.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {
        }
        // Width is screenWidth / 3 in integer division, and height is that times 16/9, truncated;
        // a width of 1080 gives 360 by 640.
        holder.viewHolder.container.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
        holder.viewHolder.container.getLayoutParams().height = (int) (ActivitySelectThemeDesign.screenWidth / 3 * (16.0f / 9.0f));
        holder.viewHolder.cardView.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
        holder.viewHolder.cardView.getLayoutParams().height = (int) (ActivitySelectThemeDesign.screenWidth / 3 * (16.0f / 9.0f));
        // These new params replace the card's, so the sizes set just above are overwritten with
        // the same values plus centred gravity.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ActivitySelectThemeDesign.screenWidth / 3, (int) (ActivitySelectThemeDesign.screenWidth / 3 * (16.0f / 9.0f)));
        cardParams.gravity = Gravity.CENTER;
        holder.viewHolder.cardView.setLayoutParams(cardParams);
        // -1 is MATCH_PARENT, so the image container fills the card in both directions.
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
        overlayParams.gravity = Gravity.CENTER;
        holder.viewHolder.imageContainer.setLayoutParams(overlayParams);

        holder.viewHolder.thumbnail.getLayoutParams().width = ActivitySelectThemeDesign.screenWidth / 3;
        holder.viewHolder.thumbnail.getLayoutParams().height = (int) (ActivitySelectThemeDesign.screenWidth / 3 * (16.0f / 9.0f));

        // The placeholder is hidden even when an exception was caught above.
        holder.viewHolder.placeholder.setVisibility(View.INVISIBLE);
    }

    public ThumbnailUpdater(BitmapRequestListener holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }
}
