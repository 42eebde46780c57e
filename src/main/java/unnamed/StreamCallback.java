/*
 * The receiver an EventDispatcher's sink is made for.
 */
package unnamed;

public interface StreamCallback {
}
