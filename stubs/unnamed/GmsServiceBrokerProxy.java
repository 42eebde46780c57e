/*
 * Stand-in for Play services' IGmsServiceBroker.Stub.Proxy: the service broker behind a remote
 * binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
