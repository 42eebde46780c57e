/*
 * Streams connectivity state to an event sink. onListen stores the sink, registers a
 * default-network callback and posts the current capabilities list to the main thread. onReceive
 * pushes a fresh list on each broadcast, and onCancel unregisters the callback. All three paths
 * use the manager held by holder.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class NetworkStateStreamHandler extends BroadcastReceiver implements EventChannel.StreamHandler {

    public final Connectivity holder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public EventSink3 eventSink;
    public ConnectivityCallback networkCallback;

    public NetworkStateStreamHandler(Connectivity holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventSink3 sink = this.eventSink;
        // Nothing is sent until onListen has stored a sink.
        if (sink != null) {
            sink.success(Connectivity.toList(((ConnectivityManager) this.holder.manager).getNetworkCapabilities(((ConnectivityManager) this.holder.manager).getActiveNetwork())));
        }
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink events) {
        // The sink is stored first, so broadcasts arriving after registration have somewhere to
        // go.
        this.eventSink = (EventSink3) events;
        ConnectivityCallback callback = new ConnectivityCallback(this);
        this.networkCallback = callback;
        ((ConnectivityManager) this.holder.manager).registerDefaultNetworkCallback(callback);
        ConnectivityManager manager = (ConnectivityManager) this.holder.manager;
        ArrayList list = Connectivity.toList(manager.getNetworkCapabilities(manager.getActiveNetwork()));
        ConnectivityEventTask task = new ConnectivityEventTask(this, list, 20);
        // Posting to mainHandler delivers the initial snapshot on the main looper thread rather
        // than the caller's thread.
        this.mainHandler.post(task);
    }

    @Override
    public final void onCancel(Object arguments) {
        ConnectivityCallback callback = this.networkCallback;
        if (callback != null) {
            try {
                ((ConnectivityManager) holder.manager).unregisterNetworkCallback(callback);
            } catch (Exception e) {
                // Ignored; the callback reference is cleared either way.
                return;
            } finally {
                // The finally block clears networkCallback whether unregistering succeeds or
                // throws, so a repeated onCancel skips the unregister call.
                this.networkCallback = null;
            }
        }
    }
}
