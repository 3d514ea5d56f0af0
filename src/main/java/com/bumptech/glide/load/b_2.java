package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class b_2 implements c_2.a_2 {

    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder wrapper, ArrayPool byteArrayPool) {
        this.a = wrapper;
        this.b = byteArrayPool;
    }

    /**
     * Same pattern as a_2, but the pool b also goes to parser.getOrientation. Close errors are swallowed so
     * they never hide an exception from parsing.
     */
    public final int a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream reset = null;
        try {
            reset = new RecyclableBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getOrientation(reset, b);
        } finally {
            if (reset != null) {
                try {
                    reset.close();
                } catch (IOException ignored) {
                }
            }
            // Rewind the descriptor for the next reader.
            a.rewindAndGet();
        }
    }
}
