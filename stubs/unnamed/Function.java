/*
 * Guava's Function: maps one value to another. GuavaFunction is a second copy of it, kept apart
 * because WrappedSequentialList has a constructor for each.
 */
package unnamed;

public interface Function {
    Object apply(Object input);
}
