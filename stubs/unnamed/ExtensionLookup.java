/*
 * Stand-in for protobuf-lite's ExtensionRegistryLite: the extensions a parse may meet. No code in
 * this app registers one, so a schema reads extension fields as unknown fields.
 */
package unnamed;

public final class ExtensionLookup {
}
