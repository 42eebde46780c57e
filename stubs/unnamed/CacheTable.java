/*
 * Stand-in for the owner of a slot table (the library it comes from isn't served).
 */
package unnamed;

public final class CacheTable {
}
