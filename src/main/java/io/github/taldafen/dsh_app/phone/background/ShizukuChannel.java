/*
 * The privileged helper run as Shizuku's user service: each request is one binder transaction
 * carrying a Bundle, made on the channel's worker so that a stalled call is given up after the
 * timeout (a lost channel answers {ok: false, errorCode: "channelLost"}).
 */
package io.github.taldafen.dsh_app.phone.background;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ShizukuChannelAction;

public final class ShizukuChannel implements PrivilegedChannel {
    private final IBinder binder;
    private final ExecutorService worker;
    private final long timeoutMillis;

    public ShizukuChannel(IBinder binder, ExecutorService worker, long timeoutMillis) {
        this.binder = binder;
        this.worker = worker;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Bundle execute(Bundle request) {
        Future<?> call = worker.submit(() -> new ShizukuChannelAction(this, request, 0).invoke());
        try {
            return (Bundle) call.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            call.cancel(true);
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            Bundle failure = new Bundle();
            failure.putBoolean("ok", false);
            failure.putString("errorCode", "channelLost");
            return failure;
        }
    }

    private static Bundle transact(ShizukuChannel channel, int code, Bundle request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeBundle(request);
            channel.binder.transact(code, data, reply, 0);
            reply.setDataPosition(0);
            return reply.readBundle(ShizukuChannel.class.getClassLoader());
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** A request that changes something: a lost binder is an error. */
    public static Object callWithBundle(ShizukuChannel channel, Bundle request) {
        try {
            return transact(channel, IBinder.FIRST_CALL_TRANSACTION, request);
        } catch (RemoteException e) {
            throw new IllegalStateException("channelLost", e);
        }
    }

    /** A read-only request: a lost binder answers null. */
    public static Object queryWithBundle(ShizukuChannel channel, Bundle request) {
        try {
            return transact(channel, IBinder.FIRST_CALL_TRANSACTION + 1, request);
        } catch (RemoteException e) {
            return null;
        }
    }
}
