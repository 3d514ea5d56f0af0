/*
 * Checks that PhotoBlurTransformation's equality, hash code and Glide disk cache key all depend on
 * both the radius and the sampling value, and that sampling shrinks the bitmap it transforms. The
 * no-argument constructor must match radius 25 with sampling 1.
 */
package photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

import preview.PhotoBlurTransformation;

@RunWith(RobolectricTestRunner.class)
public class PhotoBlurTransformationTest {

    /**
     * Feeds the transformation's cache key into a SHA-256 digest, so two keys can be compared as
     * byte arrays.
     */
    private static byte[] key(PhotoBlurTransformation transformation) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        transformation.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void cacheKeyFollowsRadiusAndSampling() throws Exception {
        PhotoBlurTransformation preview = new PhotoBlurTransformation(20, 4);
        assertEquals(preview, new PhotoBlurTransformation(20, 4));
        assertEquals(preview.hashCode(), new PhotoBlurTransformation(20, 4).hashCode());
        assertArrayEquals(key(preview), key(new PhotoBlurTransformation(20, 4)));
        assertEquals(new PhotoBlurTransformation(25, 1), new PhotoBlurTransformation());
        assertNotEquals(preview, new PhotoBlurTransformation(20, 1));
        // Changing either value alone must change the key; otherwise Glide would serve a cached
        // bitmap built with the other settings.
        assertFalse(java.util.Arrays.equals(key(preview), key(new PhotoBlurTransformation(20, 1))));
        assertFalse(java.util.Arrays.equals(key(preview), key(new PhotoBlurTransformation(25, 4))));
    }

    @Test
    public void samplingShrinksTheBitmapThroughGlide() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        Resource<Bitmap> result = new PhotoBlurTransformation(20, 4)
                .transform(context, BitmapResource.obtain(source, new BitmapPoolAdapter()), 100, 60);
        // Sampling 4 divides each side, so 100 by 60 becomes 25 by 15.
        assertEquals(25, result.get().getWidth());
        assertEquals(15, result.get().getHeight());
        // Called with sampling 1, c must return a bitmap of the source's own 100 by 60 size.
        Bitmap same = new PhotoBlurTransformation(25, 1).c(context, new BitmapPoolAdapter(), source);
        assertEquals(100, same.getWidth());
        assertEquals(60, same.getHeight());
    }
}
