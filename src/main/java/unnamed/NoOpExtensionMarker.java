/*
 * An ExtensionMarker implementation that declares no members of its own.
 */
package unnamed;

public final class NoOpExtensionMarker implements ExtensionMarker {
}
