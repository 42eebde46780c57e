/*
 * Told when a background display's privileged channel is ready.
 */
package unnamed;

public interface DisplayCallback {
}
