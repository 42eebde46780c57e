/*
 * Stand-in for datatransport's SQLiteEventStore.Function: a step run against the event store's
 * database, giving a value back.
 */
package unnamed;

public interface DatabaseFunction {
    Object apply(Object database);
}
