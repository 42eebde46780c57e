/*
 * A Runnable whose kind picks the job. 24: runs an asynchronous phone-bridge tool call on the
 * bridge's pool; its reply goes out through the writer registered with AsyncCall.whenDone.
 */
package unnamed;

import java.io.OutputStream;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final PhoneBridge bridge;
    public final AsyncCall call;
    public final Object lock;
    public final OutputStream output;

    public IndexedTask(PhoneBridge bridge, AsyncCall call, Object lock, OutputStream output, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.call = call;
        this.lock = lock;
        this.output = output;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24:
                call.run();
                return;
        }
    }
}
