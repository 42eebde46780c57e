/*
 * Stand-in for a library's provider wrapper (its library isn't identified in these files): a new
 * Provider handing on to the wrapped one (TaskDispatcher 4).
 */
package unnamed;

public final class ProviderWrapper implements Provider {
    public final Provider provider;

    public ProviderWrapper(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
