/*
 * Issued to each Flutter engine that attaches the runtime plugin; a newer attach makes the older
 * token invalid, and managed-skill requests of an invalid token are stale.
 */
package unnamed;

public final class ManagedSkillToken {
    private volatile boolean valid;

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
