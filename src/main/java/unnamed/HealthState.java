/*
 * Which Flutter engine (token) currently owns managed-skill installs, and the engine snapshot the
 * status map issued to it. Callers lock this object around reads and changes.
 */
package unnamed;

public final class HealthState {
    private ManagedSkillToken current;
    private InstallSnapshot snapshot;

    public synchronized ManagedSkillToken getCurrent() {
        return current;
    }

    public synchronized void setCurrent(ManagedSkillToken current) {
        this.current = current;
    }

    public synchronized InstallSnapshot getSnapshot() {
        return snapshot;
    }

    public synchronized void setSnapshot(InstallSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** Forgets what was issued to an earlier owner. */
    public synchronized void reset() {
        snapshot = null;
    }
}
