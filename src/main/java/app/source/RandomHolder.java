/*
 * Returns the Random held in storage, reading it again on each call and passing it through
 * TiltSensors.checkNotNull before the cast.
 */
package app.source;

import java.util.Random;

import util.TiltSensors;

public final class RandomHolder extends RandomSource
{
    public final RandomStorage storage = new RandomStorage();

    @Override
    public Random random() {
        Object impl = storage.get();
        TiltSensors.checkNotNull(impl, "implStorage.get()");
        return (Random)impl;
    }
}
