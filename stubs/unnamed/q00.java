/*
 * kotlinx-coroutines' DisposableHandle under its R8 name: a thin subtype of DisposableHandle.
 */
package unnamed;

public interface q00 extends DisposableHandle {
}
