package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 implements c_2.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    /**
     * A new stream is opened on the descriptor each call. In finally it is closed and a.rewindAndGet() runs
     * again, even if the parser throws. Close errors are dropped so a parse exception is not
     * replaced.
     */
    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream reset = null;
        try {
            reset = new RecyclableBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getType(reset);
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
