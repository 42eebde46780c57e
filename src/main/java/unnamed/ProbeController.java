/*
 * The debug probe (CommandReceiver kind 0): each broadcast command runs on executor as a method
 * call on handler, and its outcome is logged under the probe's sequence number.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProbeController {
    public final MethodCallHandler handler;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ProbeController(MethodCallHandler handler) {
        this.handler = handler;
    }
}
