/*
 * Stand-in for the androidx.core class whose static state WindowInsetsApplier reads (AndroidX core
 * isn't served).
 */
package unnamed;

public abstract class ViewInsetsSupport {
    public static int marker;
}
