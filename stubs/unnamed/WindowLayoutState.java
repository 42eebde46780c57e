/*
 * Stand-in for the window layout state a LayoutListener is told (the AndroidX window libraries aren't
 * served).
 */
package unnamed;

public final class WindowLayoutState {
}
