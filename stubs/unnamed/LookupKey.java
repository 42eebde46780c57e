/*
 * A key of a lookup table whose entry (a name and a type) it resolves against an owner
 * (ContinuationHandler kind 27).
 */
package unnamed;

public interface LookupKey {
    Object resolve(Owner owner, Object name, Object type);
}
