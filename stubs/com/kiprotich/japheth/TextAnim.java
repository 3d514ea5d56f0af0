// Stand-in for the TextAnim library's title view (not served): writes its text z stroke by stroke
// with paint i once i() is called. B is the seconds the whole text takes, p and r the horizontal and
// vertical padding; the text is sized to fit inside them.
package com.kiprotich.japheth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class TextAnim extends View {

    public final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int B = 2;
    public float p;
    public float r;
    public String z = "";

    private final Path textPath = new Path();
    private final Path written = new Path();
    private long startTime = -1;

    public TextAnim(Context context) {
        this(context, null);
    }

    public TextAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        i.setStyle(Paint.Style.STROKE);
    }

    /** Starts writing the text from its first stroke. */
    public void i() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0 || z == null || z.isEmpty()) {
            return;
        }
        buildTextPath();
        float fraction = B <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (B * 1000f));

        PathMeasure measure = new PathMeasure(textPath, false);
        float total = 0;
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        float remaining = total * fraction;

        // Each contour is one stroke: whole strokes first, then part of the stroke being written.
        written.reset();
        measure.setPath(textPath, false);
        do {
            float length = measure.getLength();
            measure.getSegment(0, Math.min(length, remaining), written, true);
            remaining -= length;
        } while (remaining > 0 && measure.nextContour());
        canvas.drawPath(written, i);

        if (fraction < 1f) {
            postInvalidateOnAnimation();
        }
    }

    private void buildTextPath() {
        float width = Math.max(1f, getWidth() - 2 * p);
        float height = Math.max(1f, getHeight() - 2 * r);
        i.setTextSize(100f);
        float fitted = 100f * Math.min(width / Math.max(1f, i.measureText(z)), height / 100f);
        i.setTextSize(fitted);
        Rect bounds = new Rect();
        i.getTextBounds(z, 0, z.length(), bounds);
        float x = p + (width - i.measureText(z)) / 2f;
        float y = r + (height + bounds.height()) / 2f - bounds.bottom;
        textPath.reset();
        i.getTextPath(z, 0, z.length(), x, y, textPath);
    }
}
