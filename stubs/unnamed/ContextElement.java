/*
 * kotlin.coroutines.CoroutineContext.Element under an R8 name: a thin subtype of the real interface.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element, Chainable {
}
