/*
 * Defines a one-method binder interface that sends invalidated table names between processes. Stub
 * is the receiving side: it unpacks a transaction into onInvalidated. Proxy is the sending side:
 * it packs the names into a one-way transaction. asInterface picks between the local object and a
 * new Proxy.
 */
package invalidation.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    abstract class Stub extends Binder implements InvalidationCallback {
        public Stub() {
            this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        /**
         * Cast an IBinder object into an androidx.room.IMultiInstanceInvalidationCallback
         * interface, generating a proxy if needed.
         */
        public static InvalidationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // For a binder in the same process, the stub itself is returned, so calls skip
            // parceling; a remote binder gets a new Proxy.
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin != null && iin instanceof InvalidationCallback) {
                return (InvalidationCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // The token written by Proxy must match this descriptor, or enforceInterface throws
            // SecurityException.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            onInvalidated(data.createStringArray());
            return true;
        }

        public static class Proxy implements InvalidationCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    _data.writeStringArray(tables);
                    // FLAG_ONEWAY with a null reply means the caller does not wait for the
                    // receiver; a failure there is not reported back through this call.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
