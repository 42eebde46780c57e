/*
 * Something that has a name, or none.
 */
package unnamed;

public interface NameProvider {
    String getName();
}
