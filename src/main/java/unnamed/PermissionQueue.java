/*
 * The media plugin's callers waiting for the storage permission: the answer of the one open request
 * runs every waiter's granted or denied action. The token marks the activity attachment the waiters
 * belong to; a detach replaces it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PermissionQueue {
    public final int kind;
    public final List<PermissionWaiter> pending = new ArrayList<>();
    public Object token = new Object();

    public PermissionQueue(int kind) {
        this.kind = kind;
    }

    public final void complete(boolean granted) {
        List<PermissionWaiter> waiters = new ArrayList<>(pending);
        pending.clear();
        for (PermissionWaiter waiter : waiters) {
            if (granted) {
                waiter.granted.invoke();
            } else {
                waiter.denied.invoke();
            }
        }
    }
}
