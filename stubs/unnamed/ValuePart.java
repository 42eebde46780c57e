/*
 * Stand-in for the outside value type of the entries ProviderHelpers.addTwoEntries builds.
 */
package unnamed;

public interface ValuePart {
}
