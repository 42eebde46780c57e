/*
 * A singleton context element that serves as its own key. evaluate applies the operation once to
 * the initial value and this element, while lookup, combining and withParent defer to
 * ContextElements with this element as the receiver.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object fold(Object initial, Function2 operation) {
        // For example, evaluate(a, op) returns op(a, EmptyContext.INSTANCE), with no other element
        // visited.
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return ContextElements.findEntry(this, key);
    }

    @Override
    public ContextKey getKey() {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ContextElements.combine(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return ContextElements.withParent(this, key);
    }
}
