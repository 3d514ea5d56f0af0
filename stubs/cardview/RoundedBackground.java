// Stand-in for cardview's internal RoundRectDrawable (cardview-internal, not in the served API):
// a rounded rectangle of one colour, inset by the shadow padding when compat padding is on.
package cardview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedBackground extends Drawable {
    /**
     * Writing radius or padding, unlike cardview's setters, neither recomputes bounds nor redraws.
     */
    public float radius;
    /** The maximum elevation (shadow size). */
    public float padding;
    public boolean useCompatPadding = false;
    public boolean preventCornerOverlap = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundedBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
        updateBounds(null);
    }

    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (useCompatPadding) {
            float vInset = ShadowPadding.calculateVertical(padding, radius, preventCornerOverlap);
            float hInset = ShadowPadding.calculateHorizontal(padding, radius, preventCornerOverlap);
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Opaque here; cardview's drawable reports translucent, as its corners leave pixels
        // uncovered.
        return PixelFormat.OPAQUE;
    }
}
