/*
 * Stand-in for kotlinx-atomicfu's atomic(Boolean) factory.
 */
package unnamed;

public abstract class CompletionFlags {
    public static CompletionFlag create(boolean initial) {
        return new CompletionFlag(initial);
    }
}
