// Stand-in for Room's multi-instance invalidation service: it hands on the binder that
// invalidation.ipc serves.
package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MultiInstanceInvalidationService extends Service {
    private final MultiInstanceInvalidationService$b binder = new MultiInstanceInvalidationService$b();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
