/*
 * Guava's Function under an R8 name: maps one value to another.
 */
package unnamed;

public interface iw2 {
    Object apply(Object input);
}
