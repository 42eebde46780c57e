/*
 * A final concrete subclass of AbstractMapIterator that adds no members of its own.
 */
package unnamed;

public final class DefaultMapIterator extends AbstractMapIterator {}
