/*
 * The handle a result set is opened under; only its identity matters.
 */
package unnamed;

public final class Handle {
}
