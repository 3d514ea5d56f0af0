package app.source;

import java.util.Random;

/**
 * One Random per thread, made on the thread's first use.
 */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        // Each thread gets its own instance, so no Random is shared across threads.
        return new Random();
    }
}
