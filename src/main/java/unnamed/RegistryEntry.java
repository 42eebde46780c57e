/*
 * An entry an EntryRegistry finds.
 */
package unnamed;

public interface RegistryEntry {
}
