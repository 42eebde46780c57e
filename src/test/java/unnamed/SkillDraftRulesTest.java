/*
 * Exercises SkillEditCache's draft editing and filing. A helper builds a two-step draft and
 * installs it as the cache's pending edit. Each test then drives applyEdit or resolveStatus
 * through an EditOwner that holds the cache's current token. Edits are checked against the
 * revision, the token and whether the step order is a permutation, and a save is filed once its
 * session status names the saved skill.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The skill-draft store: edits, stale owners and the filing of a saved draft. */
public final class SkillDraftRulesTest {
    /**
     * Builds the draft from snapshot values 9 and 2, which the filed entry's key later echoes as
     * SnapshotKey(9, 2). The skill name and the draft id each take their own draw from the cache's
     * idSupplier, and the edit is stored as the cache's pending edit so later calls find it.
     */
    private static PendingEdit draft(SkillEditCache cache, EditOwner owner) {
        List<Step> steps = new ArrayList<>();
        steps.add(new Step(ActionType.TAP, Screen.MAIN, ElementType.BUTTON, ButtonIntent.SAVE));
        steps.add(new Step(ActionType.TYPE, Screen.MAIN, ElementType.INPUT, null));
        TaskSnapshot snapshot = new TaskSnapshot(9L, 2L, steps, true);
        SkillContent skill = (SkillContent) SkillMarkdownBuilder.buildSkill(snapshot, "phone-task-" + (String) cache.idSupplier.invoke(), false);
        PendingEdit edit = new PendingEdit((String) cache.idSupplier.invoke(), owner, snapshot, skill, FieldCollector.collect(steps));
        cache.pendingEdit = edit;
        return edit;
    }

    @Test
    public void editsReorderAndFillTheDraftAndRefuseStaleOrBadRequests() {
        SkillEditCache cache = new SkillEditCache();
        EditOwner owner = new EditOwner();
        // applyEdit compares this copy with the cache's token, so renewToken later makes this
        // owner stale.
        owner.token = cache.token;
        PendingEdit edit = draft(cache, owner);
        assertEquals(Arrays.asList("target_2", "input_2"), edit.fields);

        // The last list is the new order, step 2 first; the check texts give one entry per step,
        // blank for the first.
        EditRequest request = new EditRequest("order lunch", "", Arrays.asList("", "the name shows"), Arrays.asList(2, 1));
        // Expected revision 1 matches, so the edit succeeds, raises the revision to 2 and
        // renumbers the parameter names to follow the new order.
        SkillDraftView view = ((SuccessResult) cache.applyEdit(owner, edit.draftId, 9L, 1L, request)).view;
        assertEquals(2L, view.revision);
        assertEquals(Arrays.asList(2, 1), view.stepOrder);
        assertEquals(Arrays.asList("target_1", "input_1"), view.parameterizedFields);
        assertTrue(view.markdown.contains("order lunch"));
        assertTrue(view.markdown.contains("{{application_requirements}}"));
        assertTrue(view.markdown.contains("{{check_1}}"));
        assertTrue(view.markdown.contains("核对 the name shows"));
        assertTrue(view.markdown.contains("顺序可能不同于原任务"));

        // An old revision, a step order that isn't a permutation, and an owner of an older token.
        assertEquals(ErrorCode.STALE, ((FailureResult) cache.applyEdit(owner, edit.draftId, 9L, 1L, request)).code);
        // Revision 2 is current now, so only the order 1, 1, which repeats a step, makes this
        // INVALID.
        assertEquals(ErrorCode.INVALID, ((FailureResult) cache.applyEdit(owner, edit.draftId, 9L, 2L,
                new EditRequest("", "", Collections.emptyList(), Arrays.asList(1, 1)))).code);
        cache.renewToken();
        assertEquals(ErrorCode.STALE, ((FailureResult) cache.applyEdit(owner, edit.draftId, 9L, 2L, request)).code);
    }

    @Test
    public void aDraftIsFiledOnlyOnceItsSaveEndedWithASavedSkill() {
        SkillEditCache cache = new SkillEditCache();
        EditOwner owner = new EditOwner();
        owner.token = cache.token;
        PendingEdit edit = draft(cache, owner);
        // While the session has no status, nothing activates and the draft can't be cancelled.
        edit.session = new EditSession(edit.taskSpec);
        assertNull(cache.activateSkill());
        assertFalse(SkillEditCache.isCancellable(edit));

        edit.session.setStatus(ErrorKind.IO);
        assertEquals(ErrorCode.IO, ((FailureResult) cache.resolveStatus(edit.session, edit.draftId)).code);
        assertTrue(SkillEditCache.isCancellable(edit));

        // A status carrying the skill's own name resolves to a handle at skills/ plus that name,
        // clears the pending edit and files the handle under the draft id.
        edit.session = new EditSession(edit.taskSpec);
        edit.session.setStatus(new SavedName(edit.taskSpec.name));
        SkillHandle saved = (SkillHandle) cache.resolveStatus(edit.session, edit.draftId);
        assertEquals("skills/" + edit.taskSpec.name, saved.relativePath);
        assertNull(cache.pendingEdit);
        SessionEntry entry = cache.sessions.get(edit.draftId);
        assertSame(saved, entry.outcome);
        assertEquals(new SnapshotKey(9L, 2L), entry.key);
    }
}
