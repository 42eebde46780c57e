/*
 * A second copy of Guava's Function (see Function): maps one value to another. It stays a type of
 * its own because WrappedSequentialList has a constructor for each of the two.
 */
package unnamed;

public interface GuavaFunction {
    Object apply(Object input);
}
