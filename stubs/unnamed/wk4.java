/*
 * Guava's Function under an R8 name: maps one value to another.
 */
package unnamed;

public interface wk4 {
    Object apply(Object input);
}
