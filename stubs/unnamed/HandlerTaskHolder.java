/*
 * Stands for a library holder of a PendingTask and the handler it is posted to.
 */
package unnamed;

import android.os.Handler;

public final class HandlerTaskHolder {
    public final PendingTask task;
    public final Handler handler;

    public HandlerTaskHolder(PendingTask task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }
}
