/*
 * The android_shell tool's Shizuku backend: the shell user service bound through Shizuku, held by
 * its binder until the backend is let go.
 */
package io.github.taldafen.dsh_app.phone.shell;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ShellShizukuBackend {
    /** The transaction that ends a Shizuku user service. */
    private static final int DESTROY_TRANSACTION = 16777115;

    public final IBinder binder;

    public ShellShizukuBackend(IBinder binder) {
        this.binder = binder;
    }

    /** The backend over a bound service; null for a missing or dead binder. */
    public static ShellShizukuBackend fromBinder(IBinder binder) {
        return binder == null || !binder.isBinderAlive() ? null : new ShellShizukuBackend(binder);
    }

    /** Lets the backend go: the service is told to end. */
    public static void runDeferred(ShellShizukuBackend backend) {
        if (!backend.binder.isBinderAlive()) {
            return;
        }
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(backend.binder.getInterfaceDescriptor());
            backend.binder.transact(DESTROY_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException gone) {
        } finally {
            data.recycle();
        }
    }
}
