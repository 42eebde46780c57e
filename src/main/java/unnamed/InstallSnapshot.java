/*
 * The running engine as the status map named it to one Flutter engine (owner): its token and
 * launch generation. A managed-skill install must quote both back.
 */
package unnamed;

public final class InstallSnapshot {
    private final ManagedSkillToken owner;
    private final String token;
    private final long generation;

    public InstallSnapshot(ManagedSkillToken owner, String token, long generation) {
        this.owner = owner;
        this.token = token;
        this.generation = generation;
    }

    public ManagedSkillToken getOwner() {
        return owner;
    }

    public String getToken() {
        return token;
    }

    public long getGeneration() {
        return generation;
    }
}
