/*
 * Glide transformation that shrinks a bitmap into a pooled ARGB_8888 bitmap and blurs it there.
 * transform() takes the pool and source from Glide and calls c(). c() draws the source scaled down
 * by sampling, then calls MyApplication.blurBitmap; if that throws RSRuntimeException, it runs an
 * in-place stack blur instead: a horizontal pass into per-channel arrays, then a vertical pass
 * back into the pixel array. Radius and sampling are fixed at construction and read by every
 * method, so together they are the instance's whole cache identity.
 */
package preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.galberio.parallax.hd.live.wallpaper.AppOpenManager;
import com.galberio.parallax.hd.live.wallpaper.MyApplication;

import java.security.MessageDigest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Downscales the bitmap by sampling, then blurs it by radius. The cache key in updateDiskCacheKey(), equals and
 * hashCode all depend on both values.
 */
public final class PhotoBlurTransformation implements Transformation<Bitmap> {
    public final int radius;
    public final int sampling;

    /**
     * Defaults to radius 25 and sampling 1, so the output keeps the source size.
     */
    public PhotoBlurTransformation() {
        this(25, 1);
    }

    /**
     * sampling must be at least 1: zero divides by zero in c(), and a value larger than a side
     * makes that side zero.
     */
    public PhotoBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // The same pool supplies the output bitmap in c() and takes the result back through
        // BitmapResource, so Glide can reuse it.
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        Bitmap transformed = c(context, pool, toTransform);
        // Returning the original resource when c() yields the very same bitmap keeps a second
        // resource from owning one bitmap.
        if (toTransform.equals(transformed)) {
            return resource;
        }
        return BitmapResource.obtain(transformed, pool);
    }

    public final Bitmap c(Context context, BitmapPool pool, Bitmap toTransform) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division truncates: a 1001 x 801 source with sampling 2 gives 500 x 400.
        int scaledWidth = width / this.sampling;
        int scaledHeight = height / this.sampling;
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        float scalefactor = 1.0f / this.sampling;
        // Scaling the canvas by 1/sampling lets the full-size source be drawn at 0,0 and land
        // exactly inside the smaller bitmap.
        canvas.scale(scalefactor, scalefactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of picking single source pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0.0f, 0.0f, paint);
        try {
            // The return value is not read, so the output is whatever this call leaves in bitmap.
            MyApplication.blurBitmap(context, bitmap, this.radius);
        } catch (RSRuntimeException exception) {
            // Software stack blur when RenderScript is unavailable
            int radius = this.radius;
            AppOpenManager appOpenManager = MyApplication.appOpenManager;
            // On this path a radius below 1 makes c() return null.
            if (radius < 1) {
                bitmap = null;
            } else {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int wh = w * h;
                int[] pix = new int[wh];
                bitmap.getPixels(pix, 0, w, 0, 0, w, h);
                // wm and hm are the last column and last row, used to clamp reads past an edge to
                // the border pixel.
                int wm = w - 1;
                int hm = h - 1;
                // div is the window width: radius 25 gives 51 slots in stack.
                int div = radius + radius + 1;
                int[] r = new int[wh];
                int[] g = new int[wh];
                int[] b = new int[wh];
                int[] vmin = new int[Math.max(w, h)];
                // Weights rise from 1 at the window edge to radius + 1 at the center, so they
                // total (radius + 1) squared; radius 2 gives 1+2+3+2+1 = 9. dv maps a weighted
                // channel sum, at most 255 times that total, to its average by table lookup
                // instead of division.
                int divsum = div + 1 >> 1;
                int divsumSquared = divsum * divsum;
                int dvLength = divsumSquared * 256;
                int[] dv = new int[dvLength];
                for (int i = 0; i < dvLength; i++) {
                    dv[i] = i / divsumSquared;
                }
                // stack is a ring buffer of the div RGB triples currently inside the window.
                int[][] stack = new int[div][3];
                int r1 = radius + 1;
                int yi = 0;
                int yw = 0;
                // Horizontal pass: each row is blurred into r, g and b. yi walks every pixel and
                // yw marks the start of the current row.
                for (int y = 0; y < h; y++) {
                    int gsum = 0;
                    int bsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    int rsum = 0;
                    // Seeds the window centered on column 0. Offsets left of the edge repeat
                    // column 0, and offsets past wm repeat the last column. outsum holds the
                    // center and left half, insum the right half.
                    for (int i = -radius; i <= radius; i++) {
                        int p = pix[Math.min(wm, Math.max(i, 0)) + yi];
                        int[] sir = stack[i + radius];
                        sir[0] = (p & 0xff0000) >> 16;
                        sir[1] = (p & 0xff00) >> 8;
                        sir[2] = p & 0xff;
                        int rbs = r1 - Math.abs(i);
                        rsum = sir[0] * rbs + rsum;
                        gsum = sir[1] * rbs + gsum;
                        bsum = sir[2] * rbs + bsum;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                    }
                    int stackPointer = radius;
                    for (int x = 0; x < w; x++) {
                        r[yi] = dv[rsum];
                        g[yi] = dv[gsum];
                        b[yi] = dv[bsum];
                        // Sliding one step: the sum loses one weight level on the left (outsum)
                        // and gains one on the right (insum). The oldest triple leaves outsum, the
                        // incoming pixel joins insum, and the new center moves from insum to
                        // outsum.
                        int rRest = rsum - routsum;
                        int gRest = gsum - goutsum;
                        int bRest = bsum - boutsum;
                        // Adding div keeps the left operand nonnegative, since Java's % keeps the
                        // sign. This slot holds the leftmost pixel and is reused for the incoming
                        // one.
                        int[] sir = stack[(stackPointer - radius + div) % div];
                        int rOutRest = routsum - sir[0];
                        int gOutRest = goutsum - sir[1];
                        int bOutRest = boutsum - sir[2];
                        // vmin depends only on x, so it is filled on the first row and reused for
                        // later rows. With radius 2 and w 10, column x reads column x + 3, clamped
                        // to 9.
                        if (y == 0) {
                            vmin[x] = Math.min(x + radius + 1, wm);
                        }
                        int p = pix[yw + vmin[x]];
                        sir[0] = (p & 0xff0000) >> 16;
                        sir[1] = (p & 0xff00) >> 8;
                        sir[2] = p & 0xff;
                        int rIn = rinsum + sir[0];
                        int gIn = ginsum + sir[1];
                        int bIn = binsum + sir[2];
                        rsum = rRest + rIn;
                        gsum = gRest + gIn;
                        bsum = bRest + bIn;
                        stackPointer++;
                        stackPointer %= div;
                        int[] next = stack[stackPointer % div];
                        routsum = rOutRest + next[0];
                        goutsum = gOutRest + next[1];
                        boutsum = bOutRest + next[2];
                        rinsum = rIn - next[0];
                        ginsum = gIn - next[1];
                        binsum = bIn - next[2];
                        yi++;
                    }
                    yw += w;
                }
                // Vertical pass: each column of r, g and b is blurred the same way and written
                // back into pix.
                for (int x = 0; x < w; x++) {
                    int i = -radius;
                    int bsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    // yp starts radius rows above the top, and Math.max(0, yp) repeats row 0 for
                    // those offsets.
                    int yp = i * w;
                    int rsum = 0;
                    int gsum = 0;
                    for (; i <= radius; i++) {
                        int pos = Math.max(0, yp) + x;
                        int[] sir = stack[i + radius];
                        sir[0] = r[pos];
                        sir[1] = g[pos];
                        sir[2] = b[pos];
                        int rbs = r1 - Math.abs(i);
                        rsum = r[pos] * rbs + rsum;
                        gsum = g[pos] * rbs + gsum;
                        bsum = b[pos] * rbs + bsum;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                        // yp stops advancing at the last row, so on short images the bottom
                        // offsets repeat row hm. With h 3 and radius 3 the seed reads rows
                        // 0,0,0,0,1,2,2.
                        if (i < hm) {
                            yp += w;
                        }
                    }
                    int pixelIndex = x;
                    int stackPointer = radius;
                    for (int y = 0; y < h; y++) {
                        // Masking with ~0xffffff keeps the source alpha byte and replaces only the
                        // RGB bytes.
                        pix[pixelIndex] = pix[pixelIndex] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                        int rRest = rsum - routsum;
                        int gRest = gsum - goutsum;
                        int bRest = bsum - boutsum;
                        int[] sir = stack[(stackPointer - radius + div) % div];
                        int rOutRest = routsum - sir[0];
                        int gOutRest = goutsum - sir[1];
                        int bOutRest = boutsum - sir[2];
                        if (x == 0) {
                            // On column 0, vmin is filled with the row offset (row index times w)
                            // of the entering pixel, row y + radius + 1 clamped to hm. Every later
                            // column reuses it.
                            vmin[y] = Math.min(y + r1, hm) * w;
                        }
                        int sourceIndex = vmin[y] + x;
                        sir[0] = r[sourceIndex];
                        sir[1] = g[sourceIndex];
                        sir[2] = b[sourceIndex];
                        int rIn = rinsum + sir[0];
                        int gIn = ginsum + sir[1];
                        int bIn = binsum + sir[2];
                        rsum = rRest + rIn;
                        gsum = gRest + gIn;
                        bsum = bRest + bIn;
                        stackPointer++;
                        stackPointer %= div;
                        int[] next = stack[stackPointer];
                        routsum = rOutRest + next[0];
                        goutsum = gOutRest + next[1];
                        boutsum = bOutRest + next[2];
                        rinsum = rIn - next[0];
                        ginsum = gIn - next[1];
                        binsum = bIn - next[2];
                        pixelIndex += w;
                    }
                }
                bitmap.setPixels(pix, 0, w, 0, 0, w, h);
            }
        }
        return bitmap;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder sb = new StringBuilder();
        // The digest input is this prefix followed by radius and sampling as decimal text, for the
        // defaults "25" then "1".
        sb.append("com.galberio.parallax.hd.live.wallpaper.ConstantAdapterWallpaper.PhotoBlurVideoTransformation.1");
        sb.append(this.radius);
        sb.append(this.sampling);
        String stringBuilder = sb.toString();
        // Key.CHARSET is Glide's fixed charset, so the bytes are the same on every device.
        byte[] bytes = stringBuilder.getBytes(Key.CHARSET);
        messageDigest.update(bytes);
    }

    @Override
    public final boolean equals(Object other) {
        // Must agree with updateDiskCacheKey() and hashCode so equal settings share cache entries.
        if (other instanceof PhotoBlurTransformation) {
            PhotoBlurTransformation photoBlurTransformation = (PhotoBlurTransformation) other;
            return photoBlurTransformation.radius == this.radius && photoBlurTransformation.sampling == this.sampling;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The defaults give 25 * 1000 - 1826427529 + 1 * 10 = -1826402519. Equal settings hash
        // equally, as equals() requires.
        return (this.radius * 1000) - 1826427529 + (this.sampling * 10);
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("PhotoBlurVideoTransformation(radius=");
        o.append(this.radius);
        o.append(", sampling=");
        o.append(this.sampling);
        o.append(")");
        return o.toString();
    }
}
