/*
 * kotlin.coroutines.AbstractCoroutineContextElement under an R8 name: a thin subclass of the real one.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class BaseContextElement extends AbstractCoroutineContextElement implements ContextElement {
    public BaseContextElement(CoroutineContext.Key key) {
        super(key);
    }
}
