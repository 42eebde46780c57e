/*
 * Stand-in for dagger's DelegateFactory (R8 merged it with other classes; kind 1 here): a provider
 * of a binding that takes part in a cycle, whose delegate the component sets once.
 */
package unnamed;

public final class DelegateFactory {
    public final int kind;
    public ScopedProvider delegate;

    public DelegateFactory(int kind) {
        this.kind = kind;
    }

    // DelegateFactory.setDelegate: a delegate can be set only once.
    public static void attach(DelegateFactory factory, ScopedProvider delegate) {
        if (factory.delegate != null) {
            throw new IllegalStateException();
        }
        factory.delegate = delegate;
    }
}
