/*
 * Skill drafts being edited, shared by the dsh/phone skill calls. token changes whenever the
 * cache is taken over (each change bumps version), so owners built from an older token are
 * stale. snapshots holds the recorded task snapshots drafts are made from, by (task,
 * generation).
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class SkillEditCache {
    /** Checks a skill id, "phone-task-" and 32 lowercase hex digits. */
    public static final IdValidator SKILL_ID_VALIDATOR = new IdValidator("phone-task-[a-f0-9]{32}");
    /** Checks a bundle revision, 32 lowercase hex digits. */
    public static final IdValidator REVISION_VALIDATOR = new IdValidator("[a-f0-9]{32}");

    public static final class IdValidator {
        private final Pattern pattern;

        IdValidator(String regex) {
            this.pattern = Pattern.compile(regex);
        }

        public final boolean check(String value) {
            return pattern.matcher(value).matches();
        }
    }

    public final Object lock = new Object();
    public Object token = new Object();
    private long version;
    public final Map<Object, Object> snapshots = new LinkedHashMap<>();
    /** Draft and session ids: 32 lowercase hex digits. */
    public static final EncodingSpec ID_PATTERN = new EncodingSpec("[a-f0-9]{32}");
    public final Function0<String> idSupplier = () -> UUID.randomUUID().toString().replace("-", "");
    /** Drafts whose save has ended, by draft id, oldest first (SkillDraftHandler keeps at most 8). */
    public final LinkedHashMap<String, SessionEntry> sessions = new LinkedHashMap<>();
    public PendingEdit pendingEdit;

    /** Whether the owner was built from the cache's current token. */
    public final synchronized boolean matchesOwner(EditOwner owner) {
        return owner.token == token;
    }

    /** The pending edit when it is this owner's draft of this task, else null. */
    public final synchronized PendingEdit findPendingEdit(EditOwner owner, String draftId, long task) {
        PendingEdit edit = pendingEdit;
        if (edit != null && edit.owner == owner && edit.draftId.equals(draftId) && edit.snapshot.taskId == task) {
            return edit;
        }
        return null;
    }

    /**
     * Once the pending edit's save has ended with a saved skill, stores the draft among the
     * sessions with that skill as its outcome, clears pendingEdit and returns the skill; else null.
     */
    public final synchronized SkillResult activateSkill() {
        PendingEdit edit = pendingEdit;
        EditSession session = edit != null ? edit.session : null;
        SessionStatus status = session != null ? session.status() : null;
        if (!(status instanceof SavedName)) {
            return null;
        }
        SkillHandle saved = new SkillHandle(((SavedName) status).name);
        sessions.put(edit.draftId, new SessionEntry(new SnapshotKey(edit.snapshot.taskId, edit.snapshot.version), edit.owner, saved));
        pendingEdit = null;
        return saved;
    }

    /** The outcome of an ended save: its error, or the saved skill stored for the draft. */
    public final synchronized EditOutcome resolveStatus(EditSession session, String draftId) {
        SessionStatus status = session.status();
        if (status instanceof ErrorKind) {
            return new FailureResult(toErrorCode((ErrorKind) status));
        }
        activateSkill();
        SessionEntry entry = sessions.get(draftId);
        return entry != null ? entry.outcome : new FailureResult(ErrorCode.STALE);
    }

    /**
     * Edits the owner's pending draft at the given revision (one not being saved): the steps take
     * the new order (each recorded step once), the skill is rebuilt from them and the goal,
     * prerequisites and checkpoints given fill their placeholders. The draft's revision goes up.
     */
    public final synchronized EditOutcome applyEdit(EditOwner owner, String draftId, long task, long revision, EditRequest request) {
        if (!matchesOwner(owner)) {
            return new FailureResult(ErrorCode.STALE);
        }
        PendingEdit edit = findPendingEdit(owner, draftId, task);
        if (edit == null || edit.revision != revision) {
            return new FailureResult(ErrorCode.STALE);
        }
        if (edit.session != null) {
            return new FailureResult(ErrorCode.BUSY);
        }
        TaskSnapshot snapshot = edit.snapshot;
        int count = snapshot.entries.size();
        List<Object> ordered = new ArrayList<>();
        boolean[] seen = new boolean[count + 1];
        boolean moved = false;
        for (Integer step : request.stepOrder) {
            if (step < 1 || step > count || seen[step]) {
                return new FailureResult(ErrorCode.INVALID);
            }
            seen[step] = true;
            moved |= step != ordered.size() + 1;
            ordered.add(snapshot.entries.get(step - 1));
        }
        if (ordered.size() != count) {
            return new FailureResult(ErrorCode.INVALID);
        }
        SkillOutcome built = SkillMarkdownBuilder.buildSkill(new TaskSnapshot(snapshot.taskId, snapshot.version, ordered, snapshot.valid), edit.taskSpec.name, moved);
        if (!(built instanceof SkillContent)) {
            return new FailureResult(((SkillFailure) built).reason == SkillFailureReason.TOO_LARGE ? ErrorCode.TOO_LARGE : ErrorCode.UNAVAILABLE);
        }
        String markdown = ((SkillContent) built).document;
        if (!request.goal.isEmpty()) {
            markdown = markdown.replace("{{goal}}", request.goal);
        }
        if (!request.prerequisites.isEmpty()) {
            markdown = markdown.replace("{{application_requirements}}", request.prerequisites);
        }
        for (int row = 1; row <= request.checkpoints.size(); row++) {
            String checkpoint = request.checkpoints.get(row - 1);
            if (!checkpoint.isEmpty()) {
                markdown = markdown.replace("{{check_" + row + "}}", checkpoint);
            }
        }
        if (markdown.getBytes(StandardCharsets.UTF_8).length > 32768) {
            return new FailureResult(ErrorCode.TOO_LARGE);
        }
        edit.taskSpec = new SkillContent(snapshot.taskId, edit.taskSpec.name, markdown);
        edit.stepOrder = new ArrayList<>(request.stepOrder);
        edit.fields = FieldCollector.collect(ordered);
        edit.revision++;
        return viewOf(edit, null);
    }

    /** The draft as shown to the client, in the given save phase (null before a save). */
    public static EditOutcome viewOf(PendingEdit edit, EditState phase) {
        return new SuccessResult(new SkillDraftView(edit.draftId, new SnapshotKey(edit.snapshot.taskId, edit.snapshot.version), edit.revision,
                edit.taskSpec.name, edit.taskSpec.document, edit.stepOrder, edit.fields, phase, null));
    }

    /** An edit that may give way to another: one with no save, or whose save has ended. */
    public static boolean isCancellable(PendingEdit edit) {
        EditSession session = edit.session;
        return session == null || session.phase() == EditState.CANCELLED || session.phase() == EditState.FINISHED;
    }

    public static ErrorCode toErrorCode(ErrorKind kind) {
        return ErrorCode.valueOf(kind.name());
    }

    public static CacheResult staleResult() {
        return new CacheResult(new FailureResult(ErrorCode.STALE));
    }

    public final synchronized long version() {
        return version;
    }

    /** Takes the cache over: owners of the earlier token become stale. */
    public final synchronized Object renewToken() {
        token = new Object();
        version++;
        return token;
    }
}
