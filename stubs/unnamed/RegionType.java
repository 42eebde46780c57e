/*
 * Stand-in for androidx.window's HardwareFoldingFeature.Type (AndroidX window isn't served).
 */
package unnamed;

public final class RegionType {
}
