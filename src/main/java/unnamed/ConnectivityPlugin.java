/*
 * The connectivity plugin: streams the network's transports to Dart on the connectivity status event
 * channel, through NetworkStateStreamHandler.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityPlugin implements EngineAttachable {
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        ConnectivityManager manager = (ConnectivityManager) binding.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        new EventChannel(binding.binaryMessenger, "dev.fluttercommunity.plus/connectivity_status")
                .setStreamHandler(new NetworkStateStreamHandler(new Connectivity(manager)));
    }
}
