/*
 * Stand-in for kotlinx-atomicfu's AtomicRef: `value` is the value, FU the field updater over it,
 * compareAndSet(expect, update) sets it atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicRef {
    public static final AtomicReferenceFieldUpdater FU = AtomicReferenceFieldUpdater.newUpdater(AtomicRef.class, Object.class, "value");

    public volatile Object value;

    public AtomicRef(Object value) {
        this.value = value;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return FU.compareAndSet(this, expect, update);
    }
}
