/*
 * Looks up a ClassAdapter for a class, with a separate check for whether one exists.
 */
package unnamed;

public interface ClassAdapterRegistry {
   ClassAdapter getAdapter(Class type);

   boolean hasAdapter(Class type);
}
