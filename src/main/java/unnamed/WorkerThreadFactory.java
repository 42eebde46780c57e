/*
 * Makes the worker threads of the app's single-thread executors, each named after the part it works
 * for (picked by kind), so that a thread dump tells them apart.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name;
        switch (kind) {
            case 4:
                name = "dsh-share";
                break;
            case 6:
                name = "dsh-diagnostics";
                break;
            case 7:
                name = "dsh-shortcuts";
                break;
            default:
                name = "dsh-performance";
                break;
        }
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
