/*
 * Stand-in for androidx.core's Consumer of WindowLayoutInfo (AndroidX isn't served).
 */
package unnamed;

public interface LayoutConsumer {
    void accept(WindowLayoutInfo info);
}
