/*
 * Stand-in for a library's holder of a Provider (its library isn't identified in these files).
 */
package unnamed;

public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
