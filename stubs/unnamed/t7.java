/*
 * Stand-in for kotlinx-atomicfu's AtomicRef under its R8 names: a is the value, b the field updater,
 * a(expect, update) compareAndSet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class t7 {
    public static final AtomicReferenceFieldUpdater b = AtomicReferenceFieldUpdater.newUpdater(t7.class, Object.class, "a");

    public volatile Object a;

    public t7(Object value) {
        this.a = value;
    }

    public boolean a(Object expect, Object update) {
        return b.compareAndSet(this, expect, update);
    }
}
