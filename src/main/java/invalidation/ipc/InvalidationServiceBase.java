/*
 * Decodes incoming binder transactions for an invalidation service and forwards them to register,
 * unregister and broadcast methods on MultiInstanceInvalidationService$b. The subclass supplies
 * the methods, and this base class only parses the parcels. Codes other than 1 to 3 and the
 * interface query fall through to Binder.
 */
package invalidation.ipc;

import android.os.Binder;
import android.os.IInterface;

import androidx.room.MultiInstanceInvalidationService$b;

abstract public class InvalidationServiceBase extends Binder implements IInterface {

    public InvalidationServiceBase() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel _data, android.os.Parcel _reply, int flags) throws android.os.RemoteException {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
                _reply.writeString(DESCRIPTOR);
                return true;
            }
            case 1:
            {
                _data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the binder is read before the string,
                // matching the order in which the sender wrote them.
                int _result = ((MultiInstanceInvalidationService$b) this).registerCallback(InvalidationCallback.Stub.asInterface(_data.readStrongBinder()),_data.readString());
                _reply.writeNoException();
                _reply.writeInt(_result);
                return true;
            }
            case 2:
            {
                _data.enforceInterface(DESCRIPTOR);
                ((MultiInstanceInvalidationService$b) this).unregisterCallback(InvalidationCallback.Stub.asInterface(_data.readStrongBinder()),_data.readInt());
                _reply.writeNoException();
                return true;
            }
            case 3:
            {
                _data.enforceInterface(DESCRIPTOR);
                ((MultiInstanceInvalidationService$b) this).broadcastInvalidation(_data.readInt(), _data.createStringArray());
                return true;
            }
            default:
            {
                return super.onTransact(code, _data, _reply, flags);
            }
        }
    }

    private static final java.lang.String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";
}
