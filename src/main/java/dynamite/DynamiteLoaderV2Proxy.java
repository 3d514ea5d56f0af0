/*
 * Binder proxy for a second loader interface. Its two calls send identical arguments (wrapper,
 * module id, version, cursor wrapper, in that order), and each passes the reply to s0_2.c.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.s0_2;

import dynamic.ObjectWrapper;

import ipc.ParcelWriter;
import ipc.RemoteProxy;

public final class DynamiteLoaderV2Proxy extends RemoteProxy {
   public final ObjectWrapper createModuleContext(ObjectWrapper data, String moduleId, int moduleVersion, ObjectWrapper cursorWrapper) throws RemoteException {
      Parcel parcel = obtainParcel();
      ParcelWriter.writeInterface(parcel, data);
      parcel.writeString(moduleId);
      parcel.writeInt(moduleVersion);
      ParcelWriter.writeInterface(parcel, cursorWrapper);
      // Only the transaction code separates this call (3) from createModuleContextLocal (2), so
      // swapping the codes swaps the remote methods.
      return s0_2.c(this.transact(3, parcel));
   }

   public final ObjectWrapper createModuleContextLocal(ObjectWrapper data, String moduleId, int moduleVersion, ObjectWrapper cursorWrapper) throws RemoteException {
      Parcel parcel = obtainParcel();
      ParcelWriter.writeInterface(parcel, data);
      parcel.writeString(moduleId);
      parcel.writeInt(moduleVersion);
      ParcelWriter.writeInterface(parcel, cursorWrapper);
      return s0_2.c(this.transact(2, parcel));
   }

   public DynamiteLoaderV2Proxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
   }
}
