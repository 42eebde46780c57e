/*
 * Stand-in for the configuration a LayoutListenerGroup is built with (the AndroidX window libraries
 * aren't served).
 */
package unnamed;

public final class LayoutConfig {
}
