/*
 * Turns Android service-binding callbacks into messages on a GMS client's handler. On connect
 * with a binder, it stores a broker in client.serviceBroker under serviceBrokerLock and posts message 7 carrying a
 * BrokerConnectedTask and this connection's id. A null binder instead posts 4 or 5, depending on
 * the client state. On disconnect it clears serviceBroker under the same lock and posts 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final int connectionId;

    public GmsServiceConnection(com.google.android.gms.common.internal.BaseGmsClient client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        String str = "com.google.android.gms.common.internal.IGmsServiceBroker";
        com.google.android.gms.common.internal.BaseGmsClient gmsClient;
        int state;
        Handler handler;
        if (iBinder == null) {
            gmsClient = this.client;
            int what;
            // The connection state is read under stateLock, so the check below sees a consistent value.
            synchronized (gmsClient.stateLock) {
                state = gmsClient.connectionState;
            }
            // Only state 3 sets diedWhileConnecting and chooses message 5; any other state gives 4. Both
            // messages carry connectionAttempt.get() as arg1 and 16 as arg2.
            if (state == 3) {
                gmsClient.diedWhileConnecting = true;
                what = 5;
            } else {
                what = 4;
            }
            handler = gmsClient.handler;
            handler.sendMessage(handler.obtainMessage(what, gmsClient.connectionAttempt.get(), 16));
            return;
        }
        // serviceBrokerLock guards serviceBroker, so other code holding it sees either the old broker or the new one,
        // never a partial swap.
        synchronized (this.client.serviceBrokerLock) {
            com.google.android.gms.common.internal.BaseGmsClient lockedClient = this.client;
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process. Otherwise the raw binder is wrapped in a GmsServiceBrokerProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(str);
            GmsServiceBrokerProxy broker;
            if (queryLocalInterface == null || !(queryLocalInterface instanceof GmsServiceBrokerProxy)) {
                broker = new GmsServiceBrokerProxy(iBinder);
            } else {
                broker = (GmsServiceBrokerProxy) queryLocalInterface;
            }
            lockedClient.serviceBroker = broker;
        }
        gmsClient = this.client;
        state = this.connectionId;
        BrokerConnectedTask task = new BrokerConnectedTask(gmsClient, 0);
        handler = gmsClient.handler;
        // Message 7 carries connectionId as arg1, -1 as arg2 and the task as obj.
        handler.sendMessage(handler.obtainMessage(7, state, -1, task));
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        com.google.android.gms.common.internal.BaseGmsClient gmsClient;
        synchronized (this.client.serviceBrokerLock) {
            gmsClient = this.client;
            gmsClient.serviceBroker = null;
        }
        int id = this.connectionId;
        Handler handler = gmsClient.handler;
        // Message 6 carries this connection's id as arg1 and 1 as arg2.
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
