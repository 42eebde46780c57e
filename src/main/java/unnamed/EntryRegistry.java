/*
 * Finds an entry by name and qualifier (a null qualifier asks for the unqualified one); null when
 * there is none.
 */
package unnamed;

public interface EntryRegistry {
    RegistryEntry find(String name, Object qualifier);
}
