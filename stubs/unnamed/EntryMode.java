/*
 * Stand-in for the outside mode an entry of ProviderHelpers.addTwoEntries is built with.
 */
package unnamed;

public final class EntryMode {
}
