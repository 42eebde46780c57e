/*
 * Interface with one method that supplies an Object on demand and takes no arguments.
 */
package unnamed;

public interface ValueSupplier {

	Object get();

}
