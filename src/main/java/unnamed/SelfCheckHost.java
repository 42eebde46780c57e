/*
 * What a self-check runs against: it leases phone control for the run and hands it back.
 */
package unnamed;

public interface SelfCheckHost {
    /** A lease, or null while phone control is busy. */
    RuntimeLease acquireLease();

    void releaseLease(RuntimeLease lease);
}
