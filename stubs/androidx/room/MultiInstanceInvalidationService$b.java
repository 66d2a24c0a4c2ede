// Stand-in for Room's multi-instance invalidation binder, in the form that
// invalidation.ipc.InvalidationServiceBase calls: Room's own is not built on that base.
package androidx.room;

import android.os.RemoteException;

import invalidation.ipc.InvalidationCallback;
import invalidation.ipc.InvalidationServiceBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MultiInstanceInvalidationService$b extends InvalidationServiceBase {
    private final Map<Integer, InvalidationCallback> callbacks = new HashMap<>();
    private final Map<Integer, String> names = new HashMap<>();
    private int lastClientId;

    /** Registers the callback for the database name and returns its new client id. */
    public synchronized int registerCallback(InvalidationCallback callback, String name) {
        // A null name still gets an id here, while Room's service returns 0 for it and registers
        // nothing.
        int clientId = ++lastClientId;
        callbacks.put(clientId, callback);
        names.put(clientId, name);
        return clientId;
    }

    /**
     * The callback argument is ignored here, while Room unregisters that callback itself.
     */
    public synchronized void unregisterCallback(InvalidationCallback callback, int clientId) {
        callbacks.remove(clientId);
        names.remove(clientId);
    }

    /** Tells every other client of the same database name that the tables changed. */
    public synchronized void broadcastInvalidation(int clientId, String[] tables) {
        String name = names.get(clientId);
        for (Map.Entry<Integer, InvalidationCallback> client : callbacks.entrySet()) {
            if (client.getKey() != clientId && Objects.equals(name, names.get(client.getKey()))) {
                try {
                    client.getValue().onInvalidated(tables);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
