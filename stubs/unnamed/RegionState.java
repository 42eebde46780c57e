/*
 * Stand-in for androidx.window's FoldingFeature.State (AndroidX window isn't served).
 */
package unnamed;

public final class RegionState {
}
