/*
 * Stand-in for kotlinx-atomicfu's AtomicFU factory: atomic(initial) makes an AtomicRef.
 */
package unnamed;

public abstract class AtomicFU {
    public static AtomicRef atomic(Object initial) {
        return new AtomicRef(initial);
    }
}
