/*
 * What a lookup key is resolved against (ContinuationHandler kind 27).
 */
package unnamed;

public interface Owner {
}
