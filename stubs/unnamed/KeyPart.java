/*
 * Stand-in for the outside key type of the entries ProviderHelpers.addTwoEntries builds.
 */
package unnamed;

public interface KeyPart {
}
