/*
 * Stand-in for a window-layout listener of the AndroidX window libraries (not served): told each
 * window layout change.
 */
package unnamed;

public interface LayoutListener {
    void onWindowLayoutChanged(WindowLayoutState state);
}
