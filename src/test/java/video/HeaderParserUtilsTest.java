/*
 * Feeds a list of ImageHeaderParser instances to the static methods of c_2 and checks the types
 * and orientations they return. Inputs are streams, a ByteBuffer, and readers built on a file
 * descriptor. MagicParser recognises one leading byte but always reads three, so a match by the
 * second parser in the list shows the input was rewound in between. A leading '!' makes it throw,
 * which lets the tests check where a markable stream is left after a failure.
 */
package video;

import static org.junit.Assert.*;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.c_2;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderParserUtilsTest {
    /**
     * Byte-array pool passed to the stream and descriptor calls.
     */
    final ArrayPool pool = new LruArrayPool();

    // Knows one file kind by its first byte; reads a few more bytes, as real parsers do.
    static class MagicParser implements ImageHeaderParser {
        final int magic;
        final ImageType type;
        final int orientation;

        MagicParser(char magic, ImageType type, int orientation) {
            this.magic = magic;
            this.type = type;
            this.orientation = orientation;
        }

        /**
         * The three reads happen before any check, so even a mismatch moves the stream forward by
         * three bytes. A '!' throws only after those reads. An empty stream gives -1, which
         * matches neither magic.
         */
        boolean matches(InputStream is) throws IOException {
            int first = is.read();
            is.read();
            is.read();
            if (first == '!') {
                throw new IOException("broken header");
            }
            return first == magic;
        }

        @Override
        public ImageType getType(InputStream is) throws IOException {
            return matches(is) ? type : ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer buffer) {
            // Absolute get at index 0, so the buffer's position is not moved.
            return buffer.get(0) == magic ? type : ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException {
            return matches(is) ? orientation : -1;
        }

        @Override
        public int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) {
            // Every buffer gives -1, so only the stream form can report an orientation.
            return -1;
        }
    }

    /**
     * The GIF parser comes first, so a PNG result is only possible if the stream was rewound after
     * the GIF parser's three reads. Only the PNG parser reports an orientation, 6.
     */
    final List<ImageHeaderParser> parsers = Arrays.asList(
            new MagicParser('G', ImageType.GIF, -1), new MagicParser('P', ImageType.PNG, 6));

    /**
     * markSupported is false, so the test stream offers no mark of its own.
     */
    static InputStream unmarkable(String text) {
        return new FilterInputStream(new ByteArrayInputStream(text.getBytes())) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void streamsAreRewoundForEachParser() throws IOException {
        // The first parser reads past the start; the second still sees the header.
        assertEquals(ImageType.PNG, c_2.c(parsers, unmarkable("PNGDATA"), pool));
        assertEquals(ImageType.GIF, c_2.c(parsers, unmarkable("GIF89a"), pool));
        assertEquals(ImageType.UNKNOWN, c_2.c(parsers, unmarkable("JPEG"), pool));
        // A null stream is expected to give UNKNOWN here, and -1 for orientation below.
        assertEquals(ImageType.UNKNOWN, c_2.c(parsers, null, pool));
        assertEquals(6, c_2.a(parsers, unmarkable("PNGDATA"), pool));
        assertEquals(-1, c_2.a(parsers, unmarkable("GIF89a"), pool));
        assertEquals(-1, c_2.a(parsers, null, pool));

        // A parser that throws leaves the stream at the mark for the caller.
        ByteArrayInputStream broken = new ByteArrayInputStream("!bad".getBytes());
        try {
            c_2.c(parsers, broken, pool);
            fail();
        } catch (IOException expected) {
            assertEquals('!', broken.read());
        }
    }

    @Test
    public void buffersGoToEachParser() throws IOException {
        // Three bytes are enough, since the buffer form looks only at index 0; 'X' matches neither
        // magic.
        assertEquals(ImageType.PNG, c_2.d(parsers, ByteBuffer.wrap("PNG".getBytes())));
        assertEquals(ImageType.UNKNOWN, c_2.d(parsers, ByteBuffer.wrap("XYZ".getBytes())));
        assertEquals(ImageType.UNKNOWN, c_2.d(parsers, null));
    }

    /**
     * Each call opens a fresh read-only descriptor, because a descriptor serves a single use in
     * these tests.
     */
    static ParcelFileDescriptorRewinder descriptor(File file) throws IOException {
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    @Test
    public void descriptorReadersParseTheFile() throws IOException {
        // A temporary file whose first byte is the PNG magic, 'P'.
        File file = File.createTempFile("header", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNGDATA".getBytes());
        }
        // The matching parser comes first: on the JVM (unlike Android) closing the stream closes
        // the descriptor, so a descriptor serves one parser here.
        List<ImageHeaderParser> pngFirst = Arrays.asList(parsers.get(1), parsers.get(0));
        assertEquals(ImageType.PNG, c_2.e(pngFirst, new a_2(descriptor(file), pool)));
        // b_2 gets its own descriptor rather than sharing the one used by a_2 above.
        assertEquals(6, c_2.b(pngFirst, new b_2(descriptor(file), pool)));
    }
}
