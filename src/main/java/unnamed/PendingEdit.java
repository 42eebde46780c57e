/*
 * The skill draft being edited (at most one, SkillEditCache.pendingEdit): made by its owner from a
 * recorded task snapshot. taskSpec is the skill as it now reads, stepOrder the order of the
 * recorded steps (1-based) it shows them in, fields the values left for the user to give at use
 * time. revision counts the edits (1 for a new draft); session is set once a save starts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PendingEdit {
    public final String draftId;
    public final EditOwner owner;
    public final TaskSnapshot snapshot;
    public SkillContent taskSpec;
    public List<Integer> stepOrder;
    public List<String> fields;
    public long revision = 1L;
    public EditSession session;

    public PendingEdit(String draftId, EditOwner owner, TaskSnapshot snapshot, SkillContent resolved, List fields) {
        this.draftId = draftId;
        this.owner = owner;
        this.snapshot = snapshot;
        this.taskSpec = resolved;
        this.fields = fields;
        List<Integer> order = new ArrayList<>();
        for (int step = 1; step <= snapshot.entries.size(); step++) {
            order.add(step);
        }
        this.stepOrder = order;
    }
}
