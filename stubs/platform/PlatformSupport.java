// Stand-in for kotlin's platform implementations (not served): the default random source is the
// thread-local one.
package platform;

import app.source.IntSource;
import app.source.RandomHolder;

public class PlatformSupport {
    public static final PlatformSupport instance = new PlatformSupport();

    public IntSource createDefaultSource() {
        return new RandomHolder();
    }
}
