/*
 * A source of plugin events (EventDispatcher is one).
 */
package unnamed;

public interface StreamSource {
}
