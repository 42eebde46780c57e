/*
 * Stand-in for the marker interface NoOpExtensionMarker implements (its library is not identified
 * here).
 */
package unnamed;

public interface ExtensionMarker {
}
