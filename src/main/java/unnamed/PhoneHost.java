/*
 * The host phone control runs on, as seen by the checks bound to it.
 */
package unnamed;

public interface PhoneHost {
    boolean isReady();

    boolean isConnected();

    boolean isActive();

    boolean isAvailable();
}
