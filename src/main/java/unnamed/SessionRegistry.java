/*
 * The live task sessions, in the order they opened. limit is how many may run at once.
 * onChanged runs (outside the lock) after sessions open or close.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class SessionRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap<String, TaskSession> entries = new LinkedHashMap<>();
    public volatile int limit = 1;
    public final Function0 onChanged;

    public SessionRegistry(Function0 onChanged) {
        this.onChanged = onChanged;
    }

    public final void add(TaskSession session) {
        synchronized (lock) {
            entries.put(session.sessionId, session);
            session.stopper = this;
            lock.notifyAll();
        }
        onChanged.invoke();
    }

    /** The task is finished for good: the live session running it closes, so nothing more is accepted for it. */
    public final boolean sealTask(long taskId) {
        TaskSession session = find(taskId);
        return session != null && stop(session, () -> Unit.INSTANCE);
    }

    /**
     * The user asked to stop the task (reason: what they did, e.g. tapped stop on the capsule):
     * the live session that controller drives stops, if it still runs taskId. False when it had
     * already moved on or ended.
     */
    public final Boolean requestStop(TaskController controller, long taskId, String reason) {
        TaskSession target = null;
        synchronized (lock) {
            for (TaskSession session : entries.values()) {
                if (session.controller == controller && session.taskId == taskId) {
                    target = session;
                }
            }
        }
        return target != null && stop(target, () -> Unit.INSTANCE);
    }

    /** The session running taskId. */
    public final TaskSession find(long taskId) {
        synchronized (lock) {
            for (TaskSession session : entries.values()) {
                if (session.taskId == taskId && !session.tracker.isClosed()) {
                    return session;
                }
            }
            return null;
        }
    }

    public final Iterable<TaskSession> all() {
        synchronized (lock) {
            return new ArrayList<>(entries.values());
        }
    }

    public final boolean hasTask(long taskId) {
        return find(taskId) != null;
    }

    public final boolean anyActive() {
        synchronized (lock) {
            for (TaskSession session : entries.values()) {
                if (!session.tracker.isClosed()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Closes the session's task and drops the session; onStopped runs once it is gone. False when
     * the session was not live.
     */
    public final boolean stop(TaskSession session, Function0 onStopped) {
        synchronized (lock) {
            if (entries.get(session.sessionId) != session || session.tracker.isClosed()) {
                return false;
            }
            session.tracker.close();
            entries.remove(session.sessionId);
            lock.notifyAll();
        }
        onStopped.invoke();
        onChanged.invoke();
        return true;
    }
}
