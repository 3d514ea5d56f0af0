// Stand-in for glide's resource encoder (glide-internal name, not in the served API).
package encoding;

import java.io.File;

public interface ResourceWriter {
    boolean encode(Object data, File file, EncodeOptions options);

    EncodeMode getEncodeStrategy(EncodeOptions options);
}
