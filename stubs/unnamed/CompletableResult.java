/*
 * Stand-in for kotlinx-coroutines' CompletableDeferred: a result that someone completes once.
 */
package unnamed;

public interface CompletableResult {
    boolean complete(Object value);
}
