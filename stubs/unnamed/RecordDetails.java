/*
 * Stand-in for the details of a KeyedRecord (its library is not identified here; used as a type
 * only).
 */
package unnamed;

public interface RecordDetails {
}
