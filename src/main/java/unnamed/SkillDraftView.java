/*
 * Immutable value describing one draft as it is shown to a client, including its task and
 * generation key, revision, text, step order, parameterized fields, editing phase and optional
 * bundle revision. The handler's toResponseMap copies these fields into the shown response.
 * Equality, hashing and the text form cover every field; only phase and bundleRevision are allowed
 * to be null.
 */
package unnamed;

import java.util.List;

public final class SkillDraftView {

    public final String draftId;
    public final SnapshotKey owner;
    public final long revision;
    public final String skillName;
    public final String markdown;
    public final List<Integer> stepOrder;
    public final List<String> parameterizedFields;
    public final EditState phase;
    public final String bundleRevision;

    /**
     * The parameter j is stored as revision.
     */
    public SkillDraftView(String draftId, SnapshotKey owner, long j, String skillName, String markdown, List<Integer> stepOrder, List<String> parameterizedFields, EditState phase, String bundleRevision) {
        this.draftId = draftId;
        this.owner = owner;
        this.revision = j;
        this.skillName = skillName;
        this.markdown = markdown;
        this.stepOrder = stepOrder;
        this.parameterizedFields = parameterizedFields;
        this.phase = phase;
        this.bundleRevision = bundleRevision;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkillDraftView)) {
            return false;
        }
        SkillDraftView otherView = (SkillDraftView) other;
        // Every field except phase and bundleRevision is compared with equals called on this
        // object's value, so those fields must be non-null. phase is compared by identity, which
        // is enough for enum constants.
        return this.draftId.equals(otherView.draftId)
            && this.owner.equals(otherView.owner)
            && this.revision == otherView.revision
            && this.skillName.equals(otherView.skillName)
            && this.markdown.equals(otherView.markdown)
            && this.stepOrder.equals(otherView.stepOrder)
            && this.parameterizedFields.equals(otherView.parameterizedFields)
            && this.phase == otherView.phase
            && Checks.areEqual(this.bundleRevision, otherView.bundleRevision);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, the same order equals checks
        // them. A null phase or bundleRevision contributes 0.
        int result = this.draftId.hashCode() * 31;
        int ownerHash = (this.owner.hashCode() + result) * 31;
        int textHash = StringHashing.addString(
                StringHashing.addString(ReflectiveUtils.addLong(this.revision, ownerHash, 31), 31, this.skillName),
                31, this.markdown);
        int stepHash = ReflectiveUtils.addObject(this.stepOrder, textHash, 31);
        int fieldsHash = ReflectiveUtils.addObject(this.parameterizedFields, stepHash, 31);

        EditState state = this.phase;
        int stateHash = (fieldsHash + (state == null ? 0 : state.hashCode())) * 31;

        String revisionStr = this.bundleRevision;
        int revisionHash = revisionStr != null ? revisionStr.hashCode() : 0;
        return stateHash + revisionHash;
    }

    @Override
    public final String toString() {
        String draftId = this.draftId;
        SnapshotKey owner = this.owner;
        Long revision = this.revision;
        String name = this.skillName;
        String markdown = this.markdown;
        List<Integer> stepOrder = this.stepOrder;
        List<String> fields = this.parameterizedFields;
        EditState state = this.phase;
        String revisionStr = this.bundleRevision;

        StringBuilder sb = new StringBuilder();
        // The text form is labelled View rather than with the class name.
        sb.append("View(draftId=").append(draftId);
        sb.append(", owner=").append(owner);
        sb.append(", revision=").append(revision);
        sb.append(", skillName=").append(name);
        sb.append(", markdown=").append(markdown);
        sb.append(", stepOrder=").append(stepOrder);
        sb.append(", parameterizedFields=").append(fields);
        sb.append(", phase=").append(state);
        sb.append(", bundleRevision=").append(revisionStr);
        sb.append(")");
        return sb.toString();
    }
}
