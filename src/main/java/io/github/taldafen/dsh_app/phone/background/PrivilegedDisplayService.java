/*
 * The privileged helper run as Shizuku's user service for the "shizuku" background mode. Stand-in
 * (as PrivilegedDisplayCore): Shizuku would run it as shell in its own process; here the Shizuku
 * stand-in builds it in this process. Each call transaction carries one request Bundle (see
 * ShizukuChannel) and is answered with the display core's reply Bundle.
 */
package io.github.taldafen.dsh_app.phone.background;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Executors;

public final class PrivilegedDisplayService extends Binder {
    private final PrivilegedDisplayCore core = new PrivilegedDisplayCore(Executors.newSingleThreadExecutor());

    public PrivilegedDisplayService(Context context) {
        attachInterface(null, PrivilegedDisplayService.class.getName());
        core.launcher = android.app.ActivityThread::currentApplication;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION && code != FIRST_CALL_TRANSACTION + 1) {
            // Shizuku's destroy transaction and anything else: nothing to answer
            return super.onTransact(code, data, reply, flags);
        }
        Bundle request = data.readBundle(PrivilegedDisplayService.class.getClassLoader());
        reply.writeBundle(core.execute(request));
        return true;
    }
}
