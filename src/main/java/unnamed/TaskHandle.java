/*
 * A launcher thread (output pump, wait, stop, readiness): a Thread running one kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TaskHandle extends Thread {
    private final Function0 body;

    public TaskHandle(String name, Function0 body) {
        super(name);
        this.body = body;
    }

    @Override
    public void run() {
        body.invoke();
    }
}
