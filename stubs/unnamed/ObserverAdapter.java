/*
 * Stand-in for a merged AndroidX lifecycle observer class (its kind picks the observer; the kinds'
 * callbacks aren't in these files): an observer of its owner's lifecycle.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ObserverAdapter implements LifecycleObserver {
    public final int kind;
    public final LifecycleOwner owner;

    public ObserverAdapter(int kind, LifecycleOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
