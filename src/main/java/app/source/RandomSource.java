package app.source;

import java.util.Random;

/**
 * A source whose numbers come from a java.util.Random that subclasses supply.
 */
public abstract class RandomSource extends IntSource {
    public abstract Random random();

    @Override
    public int nextInt() {
        // Asks random() on every call, so a subclass may return a different Random each time.
        return random().nextInt();
    }
}
