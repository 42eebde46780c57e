/*
 * Stand-in for kotlinx-coroutines' DisposableHandle: something registered that can be undone.
 */
package unnamed;

public interface DisposableHandle {
    void dispose();
}
