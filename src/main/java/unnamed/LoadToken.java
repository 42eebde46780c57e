/*
 * Generation of the capsule's preview loads: a load that finishes for an older generation is
 * dropped; pending is the load waiting to run.
 */
package unnamed;

public final class LoadToken {
    public long generation;
    public Object pending;
}
