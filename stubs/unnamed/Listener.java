/*
 * A listener handed to a dispatcher or a registry; its callbacks are the dispatcher's business.
 */
package unnamed;

public interface Listener {
}
