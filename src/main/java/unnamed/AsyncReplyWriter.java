/*
 * Writes the reply line of an asynchronous phone-bridge call to its connection (its only kind, 6), under the
 * connection's write lock, while the bridge session is still running; a failed write only drops
 * the line.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncReplyWriter implements Function1 {
    public final int kind;
    public final PhoneBridge bridge;
    public final Object lock;
    public final OutputStream output;

    public AsyncReplyWriter(PhoneBridge bridge, Object lock, OutputStream output, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.lock = lock;
        this.output = output;
    }

    @Override
    public final Object invoke(Object line) {
        if (line != null && bridge.running) {
            try {
                PhoneBridge.writeLine(lock, output, (String) line);
            } catch (IOException e) {
                // the connection is gone; its reader ends the session
            }
        }
        return Unit.INSTANCE;
    }
}
