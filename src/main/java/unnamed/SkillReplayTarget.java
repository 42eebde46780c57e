/*
 * A skill replay asked for by prepareSkillReplay: the skill and its revision, the caller's
 * session, and the app (package and uid) that fills the skill's app slot.
 */
package unnamed;

public final class SkillReplayTarget {
    public final int uid;
    public final String skillId;
    public final String revision;
    public final String sessionId;
    public final String packageName;

    public SkillReplayTarget(int uid, String skillId, String revision, String sessionId, String packageName) {
        this.uid = uid;
        this.skillId = skillId;
        this.revision = revision;
        this.sessionId = sessionId;
        this.packageName = packageName;
    }
}
