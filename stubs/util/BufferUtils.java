// Stand-in for glide's ByteBufferUtil (glide-internal name, not in the served API).
package util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class BufferUtils {
    private BufferUtils() {
    }

    /** Writes the buffer's remaining bytes to the file, replacing its content. */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw");
             FileChannel channel = raf.getChannel()) {
            channel.write(buffer);
            channel.force(false);
            channel.truncate(channel.position());
        }
    }
}
