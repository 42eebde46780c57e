/*
 * Exclusive use of phone control granted to a self-check run; no task may start while a lease is
 * out.
 */
package unnamed;

public final class RuntimeLease {
}
