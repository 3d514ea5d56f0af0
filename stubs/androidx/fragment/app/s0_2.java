// Stand-in for the Play-services binder helper (not served; the name is an obfuscated one, not
// part of androidx.fragment): reads the object wrapper a reply carries and recycles the reply.
package androidx.fragment.app;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class s0_2 {
    private s0_2() {
    }

    public static ObjectWrapper c(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return ObjectWrapper.asInterface(binder);
    }
}
