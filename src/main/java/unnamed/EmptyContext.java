/*
 * A singleton context element that serves as its own key. evaluate applies the operation once to
 * the initial value and this element, while lookup, combining and withParent defer to
 * ContextElements with this element as the receiver.
 */
package unnamed;

public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object evaluate(Object initial, IntArrayFiller operation) {
        // For example, evaluate(a, op) returns op(a, EmptyContext.INSTANCE), with no other element
        // visited.
        return operation.invoke(initial, this);
    }

    @Override
    public ContextElement findEntry(ContextKey key) {
        return ContextElements.findEntry(this, key);
    }

    @Override
    public ContextKey getKey() {
        return this;
    }

    @Override
    public Chainable combine(Chainable context) {
        return ContextElements.combine(this, context);
    }

    @Override
    public Chainable withParent(ContextKey key) {
        return ContextElements.withParent(this, key);
    }
}
