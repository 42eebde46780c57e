/*
 * The self-check's wait for its target activity: which activity it waits on (awaiting), and,
 * once that activity's view has left its window, the completion mark with attached false. Read
 * and written under lock; waiters are woken with lock.notifyAll().
 */
package unnamed;

import android.app.Activity;

public final class SelfCheckSession {
    public final Object lock = new Object();
    public Activity activity;
    public boolean awaiting;
    public Object completion;
    public boolean attached;
}
