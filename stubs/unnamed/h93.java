/*
 * Stand-in for kotlinx-atomicfu's AtomicFU factory under its R8 names: c(initial) is atomic(initial).
 */
package unnamed;

public abstract class h93 {
    public static t7 c(Object initial) {
        return new t7(initial);
    }
}
