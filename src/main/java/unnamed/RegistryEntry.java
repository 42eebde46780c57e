/*
 * An entry of a registry: found by an EntryRegistry, and disposed once its registry is torn down
 * (TaskRunnable kind 2).
 */
package unnamed;

public interface RegistryEntry {
    void dispose();
}
