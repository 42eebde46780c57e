/*
 * Stand-in for a library's provider (its library isn't identified in these files): the value a
 * ProviderWrapper wraps (TaskDispatcher 4).
 */
package unnamed;

public interface Provider {
    Object get();
}
