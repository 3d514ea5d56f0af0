// Stand-in for Play-services' IObjectWrapper (not served): a binder interface standing for an object.
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

public class ObjectWrapper implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private final IBinder binder;

    public ObjectWrapper(IBinder binder) {
        this.binder = binder;
    }

    /** The wrapper for a binder: its local one when it has one, else a proxy; null for null. */
    public static ObjectWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ObjectWrapper) {
            return (ObjectWrapper) local;
        }
        return new ObjectWrapper(binder);
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
