/*
 * Stand-in for kotlinx-coroutines' context keys under an R8 name: EXCEPTION_HANDLER is the key of a
 * coroutine exception handler.
 */
package unnamed;

public final class ContextKeys {
    public static final ContextKey EXCEPTION_HANDLER = new ContextKey() {
    };

    private ContextKeys() {
    }
}
