/*
 * Stand-in for dagger's DoubleCheck.provider as ComponentHolder calls it: keeps the component's
 * provider for a scoped binding.
 */
package unnamed;

public final class ScopedProvider {
    public final ProviderFactory factory;

    private ScopedProvider(ProviderFactory factory) {
        this.factory = factory;
    }

    public static ScopedProvider create(ProviderFactory factory) {
        return new ScopedProvider(factory);
    }
}
