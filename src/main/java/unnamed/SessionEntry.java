/*
 * A skill draft whose save has ended, kept by the SkillEditCache under its draft id: the task run
 * it was made from, its owner and the outcome repeated requests get.
 */
package unnamed;

public final class SessionEntry {
    public final SnapshotKey key;
    public final EditOwner owner;
    public final EditOutcome outcome;

    public SessionEntry(SnapshotKey key, EditOwner owner, EditOutcome outcome) {
        this.key = key;
        this.owner = owner;
        this.outcome = outcome;
    }
}
