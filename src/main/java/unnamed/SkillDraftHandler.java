/*
 * Validates draft requests and serves them from a shared SkillEditCache. handle accepts
 * only a map payload with a positive taskId, then dispatches on the request type. Each handler
 * rejects keys outside its own allowed set, decides an outcome while holding the store's monitor,
 * and builds the response map only after the lock is released, through toResponseMap or
 * toSkillResultMap. The cache keeps at most one pendingEdit plus an insertion-ordered map of
 * stored sessions keyed by draft id. A confirmed save creates an EditSession and passes it to the
 * scheduler callback; resultFor then reports that session's phase or final status.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Handles all `skillDraft`, `saveSkillDraft`, and `discardSkillDraft` requests.
 */
public final class SkillDraftHandler {

    /**
     * Shared state for every request. Its sessions, pendingEdit and snapshots are read and changed
     * only inside synchronized blocks on this object.
     */
    public final SkillEditCache store;
    /**
     * Called outside the lock in handleSave, and only for a session that the same request has just
     * created.
     */
    public final PromptCallback scheduler;
    public final FunctionAdapter taskSource;

    public SkillDraftHandler(SkillEditCache store, PromptCallback scheduler,
                             FunctionAdapter taskSource, CoroutineScope scope) {
        this.store = store;
        this.scheduler = scheduler;
        this.taskSource = taskSource;
    }

    /**
     * Returns invalid for a non-map payload, for a taskId that is missing, not an Integer or Long,
     * or not above zero, and for an unknown type. For example, a taskId of 0 or "5" is rejected
     * before dispatch.
     */
    @SuppressWarnings("unchecked")
    public final Map<String, Object> handle(EditOwner owner,
                                                   String type,
                                                   Object payload) {
        Map<String, Object> p;
        if (payload instanceof Map) {
            // The cast is unchecked: string keys are assumed, and each value is type-checked where
            // it is read.
            p = (Map<String, Object>) payload;
        } else {
            p = null;
        }
        if (p == null) {
            return ErrorResponses.of("invalid");
        }
        Long taskId = toPositiveLong(p.get("taskId"));
        if (taskId == null) {
            return ErrorResponses.of("invalid");
        }
        long task = taskId;
        // A null type throws NullPointerException from the string switch.
        switch (type) {
            case "skillDraft":
                return handleSkillDraft(owner, p, task);
            case "saveSkillDraft":
                return handleSave(owner, p, task);
            case "discardSkillDraft":
                return handleDiscard(owner, p, task);
            default:
                return ErrorResponses.of("invalid");
        }
    }

    /**
     * Serves the open, view and edit actions. A missing action means open, and any other value,
     * including a non-string, yields invalid. Each action has its own allowed key set, so a
     * payload carrying a key that belongs to another action is rejected.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> handleSkillDraft(EditOwner owner, Map<String, Object> p, long task) {
        Object action = p.get("action");
        if (action == null) {
            action = "open";
        }
        if (action.equals("open")) {
            if (!hasOnlyKeys(p, "action", "taskId", "generation", "confirmed")) {
                return ErrorResponses.of("invalid");
            }
            Long generation = toPositiveLong(p.get("generation"));
            if (generation == null) {
                return ErrorResponses.of("invalid");
            }
            long result = generation;
            // The same task and generation pair is used both to find an earlier stored session and
            // to look up the snapshot.
            SnapshotKey key = new SnapshotKey(task, result);
            // Only a value equal to Boolean true confirms, so the string "true" counts as
            // unconfirmed.
            boolean confirmed = Checks.areEqual(p.get("confirmed"), true);
            OpenMode mode = OpenMode.INSTANCE;
            EditOutcome outcome;
            synchronized (store) {
                // A caller whose owner no longer matches the cache gets STALE, and no state
                // changes.
                if (store.matchesOwner(owner)) {
                    store.activateSkill();
                    SessionEntry existing = null;
                    // Searches stored sessions by task and generation rather than by draft id, so
                    // reopening the same pair returns the earlier stored outcome instead of
                    // creating a new draft. The first match in insertion order wins.
                    Iterator<SessionEntry> iterator = store.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        SessionEntry candidate = iterator.next();
                        if (candidate.key.equals(key)) {
                            existing = candidate;
                            break;
                        }
                    }
                    if (existing != null) {
                        outcome = existing.outcome;
                    } else if (!confirmed) {
                        outcome = new FailureResult(ErrorCode.CONFIRMATION_REQUIRED);
                    } else {
                        // Read before the new edit is built, so the BUSY check below tests the
                        // edit that was pending on entry.
                        PendingEdit current = store.pendingEdit;
                        TaskSnapshot snapshot = (TaskSnapshot) store.snapshots.get(key);
                        if (snapshot == null) {
                            outcome = new FailureResult(ErrorCode.UNAVAILABLE);
                        } else {
                            // A fresh draft id must not collide with the pending edit or a stored session
                            String draftId = (String) store.idSupplier.invoke();
                            EncodingSpec idPattern = SkillEditCache.ID_PATTERN;
                            if (idPattern.matches(draftId)) {
                                PendingEdit pending = store.pendingEdit;
                                if (draftId.equals(pending != null ? pending.draftId : null)
                                        || store.sessions.containsKey(draftId)) {
                                    draftId = null;
                                }
                            } else {
                                draftId = null;
                            }
                            if (draftId == null) {
                                outcome = new FailureResult(ErrorCode.INVALID);
                            } else {
                                // A second supplier call supplies the suffix for "phone-task-", so
                                // the resolver's task id is independent of the draft id. A suffix
                                // that fails ID_PATTERN gives INVALID.
                                Object generated = store.idSupplier.invoke();
                                String taskSuffix = (String) (!idPattern.matches((String) generated) ? null : generated);
                                if (taskSuffix == null) {
                                    outcome = new FailureResult(ErrorCode.INVALID);
                                } else {
                                    SkillOutcome resolution = SkillMarkdownBuilder.buildSkill(snapshot, "phone-task-" + taskSuffix, false);
                                    SkillContent resolved;
                                    // Only a ResolvedTask lets creation proceed; any other
                                    // TaskResolution gives UNAVAILABLE.
                                    if (resolution instanceof SkillContent) {
                                        resolved = (SkillContent) resolution;
                                    } else {
                                        resolved = null;
                                    }
                                    if (resolved == null) {
                                        outcome = new FailureResult(ErrorCode.UNAVAILABLE);
                                    } else {
                                        // The new edit holds the snapshot, the resolved task, and
                                        // a list of fields collected from the snapshot's entries.
                                        PendingEdit created = new PendingEdit(draftId, owner, snapshot, resolved,
                                                ListConversions.toList(FieldCollector.collect(snapshot.entries)));
                                        if (!mode.equals(OpenMode.INSTANCE)) {
                                            throw new UnmatchedCaseException(0);
                                        }
                                        // A pending edit that isCancellable rejects blocks the new
                                        // one with BUSY. Otherwise the new edit overwrites
                                        // pendingEdit, and the earlier edit is no longer
                                        // referenced by the cache.
                                        if (current != null && !SkillEditCache.isCancellable(current)) {
                                            outcome = new FailureResult(ErrorCode.BUSY);
                                        } else {
                                            store.pendingEdit = created;
                                            EditSession session = created.session;
                                            // The phase is null when the created edit has no
                                            // session.
                                            outcome = SkillEditCache.viewOf(created, session != null ? session.phase() : null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    outcome = new FailureResult(ErrorCode.STALE);
                }
            }
            // The response map is built after the monitor is released.
            return toResponseMap(outcome);
        }
        if (action.equals("view")) {
            // Only taskId and draftId may accompany the action. draftId must be a string accepted
            // by DRAFT_ID_PATTERN.
            if (!hasOnlyKeys(p, "action", "taskId", "draftId")) {
                return ErrorResponses.of("invalid");
            }
            String draftId = extractDraftId(p);
            if (draftId == null) {
                return ErrorResponses.of("invalid");
            }
            EditOutcome outcome;
            synchronized (store) {
                if (!store.matchesOwner(owner)) {
                    outcome = new FailureResult(ErrorCode.STALE);
                } else {
                    SessionEntry entry = store.sessions.get(draftId);
                    SessionEntry existing;
                    // A stored session counts only if its task matches and its owner is the very
                    // same instance (compared by reference). Otherwise the request falls through
                    // to the pending-edit lookup.
                    if (entry != null && entry.key.taskId == task && entry.owner == owner) {
                        existing = entry;
                    } else {
                        existing = null;
                    }
                    if (existing != null) {
                        outcome = existing.outcome;
                    } else {
                        // The fallback is the pending edit for this owner, draft id and task; if
                        // there is none, the result is STALE.
                        PendingEdit edit = store.findPendingEdit(owner, draftId, task);
                        if (edit == null) {
                            outcome = new FailureResult(ErrorCode.STALE);
                        } else {
                            EditState phase = null;
                            EditSession session = edit.session;
                            if (session != null) {
                                phase = session.phase();
                            }
                            // A finished session reports its final status through resolveStatus.
                            // Any other phase, including null when there is no session yet,
                            // returns the draft view.
                            if (phase == EditState.FINISHED) {
                                outcome = store.resolveStatus(edit.session, edit.draftId);
                            } else {
                                outcome = SkillEditCache.viewOf(edit, phase);
                            }
                        }
                    }
                }
            }
            return toResponseMap(outcome);
        }
        if (action.equals("edit")) {
            // Every field must be present with the right type. goal and prerequisites must be
            // strings, checkpoints and stepOrder must be lists, and revision must be a positive
            // Integer or Long; anything else gives invalid.
            if (!hasOnlyKeys(p, "action", "taskId", "draftId", "revision",
                    "goal", "prerequisites", "checkpoints", "stepOrder")) {
                return ErrorResponses.of("invalid");
            }
            String draftId = extractDraftId(p);
            if (draftId == null) {
                return ErrorResponses.of("invalid");
            }
            Long revision = toPositiveLong(p.get("revision"));
            if (revision == null) {
                return ErrorResponses.of("invalid");
            }
            long result = revision;
            Object objGoal = p.get("goal");
            String goal;
            if (objGoal instanceof String) {
                goal = (String) objGoal;
            } else {
                goal = null;
            }
            if (goal == null) {
                return ErrorResponses.of("invalid");
            }
            Object objPrereq = p.get("prerequisites");
            String prerequisites;
            if (objPrereq instanceof String) {
                prerequisites = (String) objPrereq;
            } else {
                prerequisites = null;
            }
            if (prerequisites == null) {
                return ErrorResponses.of("invalid");
            }
            Object objCheckpoints = p.get("checkpoints");
            List<Object> checkpoints;
            if (objCheckpoints instanceof List) {
                checkpoints = (List<Object>) objCheckpoints;
            } else {
                checkpoints = null;
            }
            if (checkpoints == null) {
                return ErrorResponses.of("invalid");
            }
            Object objSteps = p.get("stepOrder");
            List<Object> stepsObj;
            if (objSteps instanceof List) {
                stepsObj = (List<Object>) objSteps;
            } else {
                stepsObj = null;
            }
            if (stepsObj == null) {
                return ErrorResponses.of("invalid");
            }
            // Sizes are checked before element types, so a 61-element list of numbers sent as
            // checkpoints gives too_large, not invalid.
            if (checkpoints.size() > 60 || stepsObj.size() > 60) {
                return ErrorResponses.of("too_large");
            }
            for (Object element : checkpoints) {
                if (!(element instanceof String)) {
                    return ErrorResponses.of("invalid");
                }
            }
            // Each step must be an Integer or Long; a Double such as 2.0 gives invalid.
            for (Object element : stepsObj) {
                if (toLongOrNull(element) == null) {
                    return ErrorResponses.of("invalid");
                }
            }

            List<Object> stepsRaw = stepsObj;
            List<Long> stepValues = new ArrayList<>(CollectionCopier.sizeOf(stepsRaw));
            for (Object element : stepsRaw) {
                stepValues.add(toLongOrNull(element));
            }
            // Step indices must fit into an int
            for (Long value : stepValues) {
                long v = value;
                // For example, 2147483647 passes and 2147483648 is rejected, so the later cast to
                // int never changes a value.
                if (-2147483648L > v || v >= 2147483648L) {
                    return ErrorResponses.of("invalid");
                }
            }
            List<String> checkpointsStr = new ArrayList<>(CollectionCopier.sizeOf(checkpoints));
            for (Object element : checkpoints) {
                checkpointsStr.add((String) element);
            }
            List<Integer> stepOrder = new ArrayList<>(CollectionCopier.sizeOf(stepValues));
            for (Long value : stepValues) {
                // The range check above makes this narrowing exact.
                stepOrder.add((int) value.longValue());
            }

            // Unlike the other actions, this call is made without holding the store monitor here.
            // Owner, draft and revision are passed to applyEdit without being checked in this
            // method.
            return toResponseMap(store.applyEdit(owner, draftId, task, result,
                    new EditRequest(goal, prerequisites, checkpointsStr, stepOrder)));
        }
        // Reached for any action other than open, view or edit.
        return ErrorResponses.of("invalid");
    }

    /**
     * Checks run in this order: owner match, a stored session for the draft (its outcome is
     * returned as it is), a pending edit, an exact revision match, confirmation, and finally
     * session state. The first check that fails decides the response.
     */
    private Map<String, Object> handleSave(EditOwner owner, Map<String, Object> p, long task) {
        if (!hasOnlyKeys(p, "taskId", "draftId", "revision", "confirmed")) {
            return ErrorResponses.of("invalid");
        }
        String draftId = extractDraftId(p);
        if (draftId == null) {
            return ErrorResponses.of("invalid");
        }
        Long revision = toPositiveLong(p.get("revision"));
        if (revision == null) {
            return ErrorResponses.of("invalid");
        }
        long result = revision;
        boolean confirmed = Checks.areEqual(p.get("confirmed"), true);
        Object outcome;
        synchronized (store) {
            if (!store.matchesOwner(owner)) {
                outcome = new FailureResult(ErrorCode.STALE);
            } else {
                SessionEntry existing;
                SessionEntry entry = store.sessions.get(draftId);
                if (entry != null && entry.key.taskId == task && entry.owner == owner) {
                    existing = entry;
                } else {
                    existing = null;
                }
                Object result2;
                if (existing != null) {
                    result2 = existing.outcome;
                } else {
                    PendingEdit edit = store.findPendingEdit(owner, draftId, task);
                    if (edit == null) {
                        result2 = new FailureResult(ErrorCode.STALE);
                    } else if (result != edit.revision) {
                        result2 = new FailureResult(ErrorCode.STALE);
                    } else if (!confirmed) {
                        result2 = new FailureResult(ErrorCode.CONFIRMATION_REQUIRED);
                    } else if (edit.session == null) {
                        LinkedHashMap<String, SessionEntry> stored = store.sessions;
                        boolean full = false;
                        // Evict the oldest stored sessions until there is room
                        while (stored.size() >= 8) {
                            Iterator<Map.Entry<String, SessionEntry>> iterator = stored.entrySet().iterator();
                            if (!iterator.hasNext()) {
                                full = true;
                                break;
                            }
                            // LinkedHashMap iterates from the earliest inserted entry. With 8
                            // stored sessions, one removal leaves 7 and ends the loop.
                            Map.Entry<String, SessionEntry> eldest = iterator.next();
                            stored.remove(eldest.getKey());
                        }
                        if (full) {
                            result2 = new FailureResult(ErrorCode.BUSY);
                        } else {
                            // The session is built from the edit's taskSpec and attached to the
                            // edit, so later saves of this draft take the branch below and read
                            // its status.
                            EditSession session = new EditSession(edit.taskSpec);
                            edit.session = session;
                            result2 = new SavingResult(session);
                        }
                    } else {
                        // On a repeated save, a status that is not an ErrorKind makes
                        // activateSkill's result the answer. An ErrorKind is mapped to its error
                        // code. No status yet means the session is still queued.
                        EditSession session = edit.session;
                        SessionStatus status = session.status();
                        if (status != null && !(status instanceof ErrorKind)) {
                            result2 = store.activateSkill();
                            result2.getClass();
                        } else if (status != null) {
                            result2 = new FailureResult(SkillEditCache.toErrorCode((ErrorKind) status));
                        } else {
                            result2 = new QueuedResult(session);
                        }
                    }
                }
                outcome = result2;
            }
        }
        // Dispatch happens outside the lock and only for the request that created the session.
        // Repeated saves get QueuedResult and never dispatch again.
        if (outcome instanceof SavingResult) {
            PromptCallback promptCallback = this.scheduler;
            SavingResult saving = (SavingResult) outcome;
            promptCallback.invoke(saving.session, new DispatchLambda(this, draftId, saving, 10));
            return resultFor(saving.session, draftId);
        }
        if (outcome instanceof QueuedResult) {
            return resultFor(((QueuedResult) outcome).session, draftId);
        }
        if (outcome instanceof FailureResult) {
            // Enum names are lower-cased with Locale.ROOT, so CONFIRMATION_REQUIRED becomes
            // confirmation_required whatever the device locale.
            String code = ((FailureResult) outcome).code.name();
            Locale locale = Locale.ROOT;
            locale.getClass();
            String tag = code.toLowerCase(locale);
            tag.getClass();
            return ErrorResponses.of(tag);
        }
        if (outcome instanceof SkillResult) {
            return toSkillResultMap((SkillResult) outcome);
        }
        ErrorThrower.throwEmpty();
        return null;
    }

    /**
     * A draft already stored as a session returns its stored outcome instead of being discarded. A
     * non-null activateSkill result is also returned in place of discarding. Otherwise an edit
     * that isCancellable rejects gives CANNOT_CANCEL.
     */
    private Map<String, Object> handleDiscard(EditOwner owner, Map<String, Object> p, long task) {
        if (!hasOnlyKeys(p, "taskId", "draftId")) {
            return ErrorResponses.of("invalid");
        }
        String draftId = extractDraftId(p);
        if (draftId == null) {
            return ErrorResponses.of("invalid");
        }
        SkillEditCache cache = this.store;
        EditOutcome result;
        synchronized (cache) {
            if (!cache.matchesOwner(owner)) {
                result = new FailureResult(ErrorCode.STALE);
            } else {
                SessionEntry entry = cache.sessions.get(draftId);
                SessionEntry entry2;
                if (entry != null && entry.key.taskId == task && entry.owner == owner) {
                    entry2 = entry;
                } else {
                    entry2 = null;
                }
                if (entry2 != null) {
                    result = entry2.outcome;
                } else {
                    PendingEdit edit = cache.findPendingEdit(owner, draftId, task);
                    if (edit == null) {
                        result = new FailureResult(ErrorCode.STALE);
                    } else {
                        SkillResult active = cache.activateSkill();
                        if (active != null) {
                            result = active;
                        } else if (!SkillEditCache.isCancellable(edit)) {
                            result = new FailureResult(ErrorCode.CANNOT_CANCEL);
                        } else {
                            // Discarding only clears pendingEdit; stored sessions are left as they
                            // are.
                            cache.pendingEdit = null;
                            result = DiscardedResult.INSTANCE;
                        }
                    }
                }
            }
        }
        return toResponseMap(result);
    }

    /**
     * A status that is already set wins and goes through resolveStatus. Otherwise the phase
     * decides: staging and committing report saving with that phase name, cancelled reports stale,
     * and finished resolves the status.
     */
    public final Map<String, Object> resultFor(EditSession session, String draftId) {
        SessionStatus status = session.status();
        SkillEditCache cache = this.store;
        if (status != null) {
            return toResponseMap(cache.resolveStatus(session, draftId));
        }
        EditState phase = session.phase();
        switch (phase) {
            case STAGING:
                return savingResponse(session, "staging");
            case COMMITTING:
                return savingResponse(session, "committing");
            case CANCELLED:
                return ErrorResponses.of("stale");
            case FINISHED:
                return toResponseMap(cache.resolveStatus(session, draftId));
            default:
                ErrorThrower.throwEmpty();
                return null;
        }
    }

    /**
     * Returns null for a missing value, a non-string, or a string DRAFT_ID_PATTERN rejects;
     * callers turn that null into invalid.
     */
    public static String extractDraftId(Map<String, Object> p) {
        Object objDraftId = p.get("draftId");
        String draftId;
        if (objDraftId instanceof String) {
            draftId = (String) objDraftId;
        } else {
            draftId = null;
        }
        String result;
        if (draftId != null && DRAFT_ID_PATTERN.matches(draftId)) {
            result = draftId;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * A SuccessResult becomes kind shown with a draft map in fixed key order. SkillResult goes
     * through toSkillResultMap, FailureResult becomes its lower-case error tag, and
     * DiscardedResult becomes kind discarded.
     */
    public static Map<String, Object> toResponseMap(EditOutcome outcome) {
        if (outcome instanceof SuccessResult) {
            SkillDraftView view = ((SuccessResult) outcome).view;
            LinkedHashMap<String, Object> draft = MapFactory.linkedMapOf(
                    new EventEntry("draftId", view.draftId),
                    new EventEntry("taskId", view.owner.taskId),
                    new EventEntry("generation", view.owner.generation),
                    new EventEntry("revision", view.revision),
                    new EventEntry("skillName", view.skillName),
                    new EventEntry("markdown", view.markdown),
                    new EventEntry("stepOrder", view.stepOrder),
                    new EventEntry("parameterizedFields", view.parameterizedFields),
                    new EventEntry("phase", stateName(view.phase)));
            // bundleRevision is added only when set, so the draft map has nine or ten keys.
            String bundleRevision = view.bundleRevision;
            if (bundleRevision != null) {
                draft.put("bundleRevision", bundleRevision);
            }
            return MapFactory.mapOf(new EventEntry("kind", "shown"), new EventEntry("draft", draft));
        }
        if (outcome instanceof SkillResult) {
            return toSkillResultMap((SkillResult) outcome);
        }
        if (outcome instanceof FailureResult) {
            String code = ((FailureResult) outcome).code.name();
            Locale locale = Locale.ROOT;
            locale.getClass();
            String tag = code.toLowerCase(locale);
            tag.getClass();
            return ErrorResponses.of(tag);
        }
        if (Checks.areEqual(outcome, DiscardedResult.INSTANCE)) {
            // The discarded response is an immutable single-entry map.
            Map<String, Object> map = Collections.singletonMap("kind", "discarded");
            map.getClass();
            return map;
        }
        ErrorThrower.throwEmpty();
        return null;
    }

    /**
     * A SkillHandle becomes kind saved with its name and relative path; a failed save is the io
     * error, as a failed session's status is.
     */
    public static Map<String, Object> toSkillResultMap(SkillResult result) {
        if (result instanceof SkillHandle) {
            return MapFactory.linkedMapOf(
                    new EventEntry("kind", "saved"),
                    new EventEntry("name", ((SkillHandle) result).name),
                    new EventEntry("relativePath", ((SkillHandle) result).relativePath));
        }
        if (result instanceof FailedSkillResult) {
            return ErrorResponses.of("io");
        }
        ErrorThrower.throwEmpty();
        return null;
    }

    /**
     * Returns a two-key map with kind and phase; the session adds nothing to it.
     */
    public static LinkedHashMap<String, Object> savingResponse(EditSession session, String phase) {
        LinkedHashMap<String, Object> map = MapFactory.linkedMapOf(
                new EventEntry("kind", "saving"),
                new EventEntry("phase", phase));
        session.getClass();
        return map;
    }

    /**
     * Accepts only an Integer or Long above zero. For example, 0, -1, "3" and 3.0 all give null.
     */
    public static Long toPositiveLong(Object obj) {
        Long v = toLongOrNull(obj);
        if (v != null && v > 0) {
            return v;
        }
        return null;
    }

    /**
     * Only Integer and Long are accepted. Any other type, including other Number subclasses and
     * null, gives null.
     */
    public static Long toLongOrNull(Object obj) {
        if (obj instanceof Integer) {
            return ((Integer) obj).longValue();
        }
        if (obj instanceof Long) {
            return (Long) obj;
        }
        return null;
    }

    /**
     * True when every payload key is one of the allowed keys. No key is required, so an empty map
     * passes and required values are checked by the callers.
     */
    public static boolean hasOnlyKeys(Map<String, Object> p, String... keys) {
        Set<String> keysSet = p.keySet();
        if (keysSet != null && keysSet.isEmpty()) return true;
        for (String key : keysSet) {
            if (!ByteArrayFormatter.contains(keys, key)) return false;
        }
        return true;
    }

    /**
     * Lower-cases the phase name with the root locale, so COMMITTING becomes committing; a null
     * phase gives null.
     */
    private static String stateName(EditState phase) {
        if (phase == null) {
            return null;
        }
        String name = phase.name();
        if (name == null) {
            return null;
        }
        Locale locale = Locale.ROOT;
        locale.getClass();
        String result = name.toLowerCase(locale);
        result.getClass();
        return result;
    }

    public static final EncodingSpec DRAFT_ID_PATTERN;
    public static final EncodingSpec PHONE_TASK_ID_PATTERN;

    static {
        // Draft ids are built from a pattern of 32 lower-case hex characters.
        EncodingSpec it = new EncodingSpec("[a-f0-9]{32}");
        DRAFT_ID_PATTERN = it;
        PHONE_TASK_ID_PATTERN = new EncodingSpec("phone-task-[a-f0-9]{32}");
    }
}
