/*
 * Stand-in for the outside collection the entries of ProviderHelpers.addTwoEntries are added to.
 */
package unnamed;

public interface EntrySink {
    void add(Object entry);
}
