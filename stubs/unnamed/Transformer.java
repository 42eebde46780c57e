/*
 * Stand-in for androidx.core's OnApplyWindowInsetsListener (AndroidX core isn't served): turns the
 * insets a view gets into the insets it applies.
 */
package unnamed;

public interface Transformer {
    InsetsCompat transform(InsetsCompat insets);
}
