/*
 * Stand-in for the flow of values a DataStore (androidx, not served) publishes: the type its data comes
 * in.
 */
package unnamed;

public interface DataSnapshot {
}
