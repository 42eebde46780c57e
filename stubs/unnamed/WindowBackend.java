/*
 * Stand-in for androidx.window's ExtensionInterfaceCompat (AndroidX window isn't served): the device's
 * window extension as WindowLayoutTracker holds it.
 */
package unnamed;

public interface WindowBackend {
}
