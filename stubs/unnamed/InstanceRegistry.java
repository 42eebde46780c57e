/*
 * Stand-in for webview_flutter_android's PigeonProxyApiRegistrar: the messenger and codec the
 * proxy APIs talk to Dart with, and the instance manager that knows which native objects Dart holds.
 */
package unnamed;

import android.util.Log;

public class InstanceRegistry {
    public final BinaryMessenger messenger;
    public final PigeonInstances instanceManager = new PigeonInstances();
    private final PigeonCodec codec = new PigeonCodec();

    public InstanceRegistry(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public PigeonCodec getMessageCodec() {
        return codec;
    }

    /** Logs an error a proxy API callback could not hand back to Dart (the registrar's logError). */
    public static void raise(Throwable error) {
        Log.e("PigeonProxyApiRegistrar", error.getClass().getSimpleName() + ", Message: " + error.getMessage(), error);
    }
}
