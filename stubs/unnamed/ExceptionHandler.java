/*
 * Stand-in for kotlinx-coroutines' CoroutineExceptionHandler type: a context element that takes
 * uncaught coroutine exceptions.
 */
package unnamed;

public interface ExceptionHandler extends ContextElement {
}
