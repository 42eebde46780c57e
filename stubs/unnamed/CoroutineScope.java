/*
 * Stand-in for kotlinx-coroutines' CoroutineScope: something that owns a coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
