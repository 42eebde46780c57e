/*
 * A key of a Registry; only its identity matters.
 */
package unnamed;

public final class Key {
}
