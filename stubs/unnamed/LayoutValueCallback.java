/*
 * Stand-in for the Kotlin callback androidx.window's ConsumerAdapter hands each value to (AndroidX
 * window isn't served).
 */
package unnamed;

public interface LayoutValueCallback {
    void invoke(Object value);
}
