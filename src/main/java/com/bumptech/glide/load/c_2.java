/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the unknown result (-1 or UNKNOWN). The stream variants
 * mark the stream once and reset it after each parser, so every parser starts reading at the same
 * byte. The reader variants instead hand each parser to a reader object that opens a fresh stream
 * on a rewound file descriptor.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class c_2 {

    public static int a(List<ImageHeaderParser> parsers, InputStream is,
                        ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Mark and reset need a stream that supports them, so a plain stream is wrapped in a
        // buffered stream backed by the pool, and the parsers then read through the wrapper.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Let each parser read up to 5 MB before the stream is reset.
        is.mark(5242880);
        for (ImageHeaderParser parser : parsers) {
            int result;
            try {
                // Because reset sits in finally, the stream goes back to the mark even when a
                // parser throws, and the exception still propagates to the caller.
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }
            // Example: if the parsers return -1 and then 6, the result is 6 and any later parser
            // is never asked.
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is,
                                                ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        for (ImageHeaderParser parser : parsers) {
            final ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers,
                                                ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // The buffer goes to each parser in turn, with no mark or wrapping step.
        for (ImageHeaderParser parser : parsers) {
            final ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int b(List<ImageHeaderParser> parsers,
                        a_2 orientationReader) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            // Each call opens and rewinds its own stream, so no mark limit applies here, and a
            // parser's exception stops the loop.
            int orientation = ((com.bumptech.glide.load.b_2) orientationReader).a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
                                                b_2 imageTypeReader) throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) imageTypeReader).a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface b_2 {}

    public interface a_2 {}
}
