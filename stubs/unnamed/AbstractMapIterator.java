/*
 * Stand-in for the base of kotlin's MapBuilder iterators under an R8 name; DefaultMapIterator is all
 * that is left of its subclass and calls nothing on it.
 */
package unnamed;

public abstract class AbstractMapIterator {
}
