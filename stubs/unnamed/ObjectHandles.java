/*
 * Stand-in for Play services' IObjectWrapper.Stub: turns a binder back into an ObjectHandle, the
 * local one when the binder lives in this process.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ObjectHandles {
    private ObjectHandles() {
    }

    public static ObjectHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (local instanceof ObjectHandle) {
            return (ObjectHandle) local;
        }
        return () -> binder;
    }
}
