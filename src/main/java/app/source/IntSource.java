/*
 * Defines an abstract int producer and a static serializable default instance whose every nextInt
 * call is passed to a delegate built by the platform support.
 */
package app.source;

import java.io.Serializable;

import platform.PlatformSupport;

public abstract class IntSource {
    public abstract int nextInt();


    public static final SerializableIntSource defaultSource = new SerializableIntSource();

    /**
     * Built once during class initialization; defaultSource reads it only when nextInt runs, not
     * when it is constructed.
     */
    public static final IntSource delegate = PlatformSupport.instance.createDefaultSource();


    // Forwards every call to the platform's default source.
    public static final class SerializableIntSource extends IntSource implements Serializable {
        @Override
        public int nextInt() {
            return delegate.nextInt();
        }
    }
}
