/*
 * Bridges Android network callbacks to a NetworkStateStreamHandler by turning each event into a
 * task posted on that handler's mainHandler. Availability and capability changes convert the
 * capabilities with Connectivity.toList and post a ConnectivityEventTask of kind 20 at once. A
 * lost network instead posts a NetworkStatusTask of kind 9 after 500 ms.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkStateStreamHandler streamHandler;

    public ConnectivityCallback(NetworkStateStreamHandler networkStateStreamHandler) {
        this.streamHandler = networkStateStreamHandler;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkStateStreamHandler networkStateStreamHandler = this.streamHandler;
        // onAvailable receives no capabilities, so it asks the holder's manager for them, casting
        // that manager to ConnectivityManager.
        ArrayList list = Connectivity.toList(((ConnectivityManager) networkStateStreamHandler.holder.manager).getNetworkCapabilities(network));
        ConnectivityEventTask task = new ConnectivityEventTask(networkStateStreamHandler, list, 20);
        networkStateStreamHandler.mainHandler.post(task);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetworkStateStreamHandler networkStateStreamHandler = this.streamHandler;
        // The getClass call only forces a null check on holder before the capabilities are
        // converted.
        networkStateStreamHandler.holder.getClass();
        ArrayList list = Connectivity.toList(networkCapabilities);
        ConnectivityEventTask task = new ConnectivityEventTask(networkStateStreamHandler, list, 20);
        networkStateStreamHandler.mainHandler.post(task);
    }

    @Override
    public final void onLost(Network network) {
        NetworkStateStreamHandler networkStateStreamHandler = this.streamHandler;
        NetworkStatusTask task = new NetworkStatusTask(9, networkStateStreamHandler);
        // This delay makes loss the one event that is not posted immediately.
        networkStateStreamHandler.mainHandler.postDelayed(task, 500);
    }
}
