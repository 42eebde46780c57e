/*
 * Where the messages a web island posts from its page go: they are handed, on the main thread, to
 * the island's consumer together with the island id.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function2;

public final class JsMessageSink {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long islandId;
    public final Function2 consumer;

    public JsMessageSink(long islandId, Function2 consumer) {
        this.islandId = islandId;
        this.consumer = consumer;
    }

    public static void deliver(JsMessageSink sink, String message) {
        sink.consumer.invoke(sink.islandId, message);
    }
}
