/*
 * Marshals module-loading calls into binder transactions for one remote interface. Each method
 * obtains a parcel from RemoteProxy, writes its arguments in a fixed order, sends the parcel with
 * a method-specific transaction code, and passes the reply to s0_2.c to produce the returned
 * ObjectWrapper. The receiving side reads parcels in write order, so reordering the writes or
 * changing a code breaks the call.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.s0_2;

import dynamic.ObjectWrapper;

import ipc.ParcelWriter;
import ipc.RemoteProxy;

public final class DynamiteLoaderProxy extends RemoteProxy {
   public final ObjectWrapper createModuleContext(ObjectWrapper context, String moduleID, int moduleVersion, ObjectWrapper cursorWrapper) throws RemoteException {
      Parcel data = obtainParcel();
      ParcelWriter.writeInterface(data, context);
      data.writeString(moduleID);
      data.writeInt(moduleVersion);
      ParcelWriter.writeInterface(data, cursorWrapper);
      return s0_2.c(this.transact(8, data));
   }

   public final ObjectWrapper createModuleWithFlags(ObjectWrapper context, String moduleId, boolean local, long forceStagingModuleVersion) throws RemoteException {
      Parcel data = obtainParcel();
      ParcelWriter.writeInterface(data, context);
      data.writeString(moduleId);
      // The boolean is sent as int 1 or 0.
      data.writeInt(local ? 1 : 0);
      data.writeLong(forceStagingModuleVersion);
      return s0_2.c(this.transact(7, data));
   }

   public final ObjectWrapper getModuleVersion(ObjectWrapper context, String moduleId, int cloudVersion) throws RemoteException {
      Parcel data = obtainParcel();
      ParcelWriter.writeInterface(data, context);
      data.writeString(moduleId);
      data.writeInt(cloudVersion);
      return s0_2.c(this.transact(4, data));
   }

   public final ObjectWrapper getModuleVersionLegacy(ObjectWrapper context, String moduleId, int moduleVersion) throws RemoteException {
      Parcel data = obtainParcel();
      ParcelWriter.writeInterface(data, context);
      data.writeString(moduleId);
      data.writeInt(moduleVersion);
      return s0_2.c(this.transact(2, data));
   }

   /**
    * The descriptor string names the remote interface, and the other side must expect the same
    * one.
    */
   public DynamiteLoaderProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
   }
}
