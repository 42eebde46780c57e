/*
 * Tracks recorded user actions per grid position in an insertion-ordered map of RecordEntry
 * values, each holding Steps and at most one failure reason (the first one recorded), under a
 * shared size budget of 32768 estimated units. registerSession opens an entry, and recordAction
 * and recordOpenApp append steps and return handles. completeRecord or markUncertain then settle a
 * step through its handle, and markCalled closes the entry. Unrelated methods reuse holder and
 * nextId with other meanings, so an instance supports only the methods matching what holder
 * contains.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ActionCallTracker implements DatabaseFunction, FailureListener {

    /**
     * Each method casts this differently: a LinkedHashMap of SnapshotKey to RecordEntry for the
     * recording methods, a BackendContext in apply, a Long in matchesId, a TouchState in
     * checkLongPress and a FailureTracker in onFailure. A mismatched type throws
     * ClassCastException.
     */
    public Object holder;
    /**
     * Holds the last issued entry id for the recording methods. It is also the next_request_ms
     * value in apply, the press start time in checkLongPress and the value stored by onFailure.
     */
    public long nextId;

    public ActionCallTracker(long nextId, Object holder) {
        this.nextId = nextId;
        this.holder = holder;
    }

    /**
     * Static form of setResultIfAbsent with UNSUPPORTED_EFFECT, so the reason is kept only if the
     * entry has none yet.
     */
    public static void markUnsupported(ActionCallTracker tracker, GridPosition position) {
        tracker.setResultIfAbsent(position, FailureReason.UNSUPPORTED_EFFECT);
    }

    /**
     * Appends a step to the position's open, failure-free entry and returns a handle with the key,
     * the entry id and the new step's index. Unknown, closed or already failed entries yield null.
     * This method does not lock itself; its shown callers hold the lock.
     */
    public RecordHandle addRecord(GridPosition position, Step step) {

        SnapshotKey key = SnapshotKeys.of(position);

        Map entries = (LinkedHashMap) this.holder;

        RecordEntry entry = (RecordEntry) entries.get(key);
        if (entry == null) {
            return null;
        }

        ArrayList steps = entry.steps;
        if (entry.closed || entry.failure != null) {
            return null;
        }

        // Both limits are checked before adding: fewer than 60 steps, and room for another 256
        // units. For example, with an estimate of 32600 the total is 32600+256=32856, which
        // exceeds 32768. The step is then refused and the entry is marked LIMIT, which also blocks
        // every later step for it.
        if (steps.size() < 60 && estimateSize() + 256 <= 32768) {
            steps.add(step);
            // The index is that of the step just added; for example, the third step gets index 2.
            return new RecordHandle(key, entry.id, steps.size() - 1);
        }

        entry.failure = FailureReason.LIMIT;

        return null;
    }

    @Override
    public Object apply(Object obj) {
        // Upserts the transport_contexts row for holder's backend name and priority, setting
        // next_request_ms to nextId. It always returns null.
        long nextId = this.nextId;

        String[] whereArgs = new String[2];

        BackendContext context = (BackendContext) this.holder;
        SQLiteDatabase database = (SQLiteDatabase) obj;

        PayloadEncoding encoding = EventStore.ENCODING;

        ContentValues values = new ContentValues();

        values.put("next_request_ms", nextId);

        String backendName = whereArgs[0] = context.backendName;

        ConfigKey priority = context.priority;
        whereArgs[1] = String.valueOf(PriorityValues.toInt(priority));

        // update returns the number of changed rows. Fewer than 1 means no matching row exists, so
        // a row is inserted with the same key columns and the new value.
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", whereArgs) < 1) {
            values.put("backend_name", backendName);
            values.put("priority", PriorityValues.toInt(priority));
            database.insert("transport_contexts", null, values);
        }

            return null;

    }

    /**
     * Validates the node, maps the action and node to a Step and appends it through addRecord.
     * Every rejection records a first failure reason on the position's entry and returns null. An
     * unhandled action class or enum value throws ParcelException(0).
     */
    public synchronized RecordHandle recordAction(GridPosition position, TapInfo info, NodeInfo node) {
        int length;
                   ButtonIntent intent = null;

        ActionType actionType;
        if (node != null) {
            // LIMIT is marked when the text or type label exceeds 256 characters, or when the
            // description does. A null description counts as length 0.
            if (node.text.length() > 256 || node.typeLabel.length() > 256) {
                setResultIfAbsent(position, FailureReason.LIMIT);

                return null;
            }

            String description = node.description;
            if (description == null) {
                length = 0;
            } else {
                length = description.length();
            }

            if (length > 256) {
                setResultIfAbsent(position, FailureReason.LIMIT);

                return null;
            }
        }

        Set systemPackages = SystemAppLists.SYSTEM_PACKAGES;

        // Nodes that SystemAppLists reports as blocking are never recorded and mark SECRET_TARGET.
        // This call is made even when node is null, before the action type is worked out.
        if (SystemAppLists.isBlocking(node)) {
            setResultIfAbsent(position, FailureReason.SECRET_TARGET);

            return null;
        }



        // Taps are mapped by longPress, typing by submit, scrolls by direction and keys by
        // navigation key.
        if (info instanceof TapRecord) {
            actionType = ((TapRecord) info).longPress ? ActionType.LONG_TAP : ActionType.TAP;
        } else {
            if (info instanceof TypeAction) {
                actionType = ((TypeAction) info).submit ? ActionType.TYPE_SUBMIT : ActionType.TYPE;
            } else {
                if (info instanceof ScrollAction) {
                    ScrollDirection direction = ((ScrollAction) info).direction;

                    switch (direction) {
                         case UP:
                            actionType = ActionType.SCROLL_UP; break;
                         case DOWN:
                            actionType = ActionType.SCROLL_DOWN; break;
                        case LEFT:
                            actionType = ActionType.SCROLL_LEFT; break;
                        case RIGHT:
                            actionType = ActionType.SCROLL_RIGHT; break;
                    default:
                        throw new ParcelException(0);
                    }
                } else {
                   if (info instanceof KeyAction) {
                    NavigationKey key = ((KeyAction) info).key;
                    switch (key) {
                        case BACK:
                            actionType = ActionType.KEY_BACK;
                            break;
                            case HOME:
                            actionType = ActionType.KEY_HOME;
                            break;
                            case RECENTS:
                                actionType = ActionType.KEY_RECENTS;
                                break;
                            case NOTIFICATIONS:
                                actionType = ActionType.KEY_NOTIFICATIONS;
                                break;
                        default:
                            throw new ParcelException(0);
                    }
                } else {
                        // Coordinate taps are recognised but not recorded, and they mark
                        // UNSUPPORTED_EFFECT. Any other info class throws.
                        if (!(info instanceof TapXyAction)) {
                            throw new ParcelException(0);
                        }

                        setResultIfAbsent(position, FailureReason.UNSUPPORTED_EFFECT);

                        return null;
                    }
                }

            }
        }

       ScreenCompanion companion = Screen.Companion;

        String screenId = info.screenId();
        companion.getClass();

        // A screen id that fromId does not resolve marks UNSUPPORTED_EFFECT instead of recording a
        // step without a screen.
        Screen screen = ScreenCompanion.fromId(screenId);
        if (screen == null) {
            setResultIfAbsent(position, FailureReason.UNSUPPORTED_EFFECT);

            return null;
        }

        String typeLabel;
       if (node != null) {
           typeLabel = node.typeLabel;
       } else {
           typeLabel = null;
       }

        ElementType elementType;
        // Each of the five listed type labels maps to one ElementType. Any other label, or a null
        // node, gives UNKNOWN.
        if (typeLabel != null) {
            switch(typeLabel) {
                case "列表":
                    elementType = ElementType.LIST;

                    break;
                case "开关":
                    elementType = ElementType.SWITCH;

                    break;
                case "按钮":
                    elementType = ElementType.BUTTON;

                    break;
                case "标签":
                    elementType = ElementType.TAB;

                    break;
                case "输入框":
                    elementType = ElementType.INPUT;
                    break;
                default:
                    elementType = ElementType.UNKNOWN;
                   break;
               }
           } else {
            elementType = ElementType.UNKNOWN;
        }

        // Only buttons and tabs get a ButtonIntent, chosen by exact text match. Other texts and
        // element types leave the intent null.
        if (elementType == ElementType.BUTTON || elementType == ElementType.TAB) {
        if (node != null) {
            switch(node.text) {
                case "保存":
                    intent = ButtonIntent.SAVE;
                    break;
                case "删除":
                    intent = ButtonIntent.DELETE;
                    break;
                case "取消":
                    intent = ButtonIntent.CANCEL;
                    break;
                case "发送":
                    intent = ButtonIntent.SEND;
                    break;
                case "提交":
                    intent = ButtonIntent.SUBMIT;
                    break;
                case "搜索":
                    intent = ButtonIntent.SEARCH;
                    break;
                case "确认":
                    intent = ButtonIntent.CONFIRM;
                    break;
                case "返回":
                    intent = ButtonIntent.BACK;
                    break;
                case "下一步":
                    intent = ButtonIntent.NEXT;
                    break;
           }
        }
        }

        return addRecord(position, new Step(actionType, screen, elementType, intent));

    }

    /**
     * Appends an OPEN_APP step with UNKNOWN element type and no intent. getClass makes a null
     * screen throw before anything is recorded.
     */
    public synchronized RecordHandle recordOpenApp(Screen screen, GridPosition position) {

        screen.getClass();

        return addRecord(position, new Step(ActionType.OPEN_APP, screen, ElementType.UNKNOWN, null));
    }

    /**
     * Closes the position's entry once and stores success; later calls do nothing. If any step
     * still reads CALLED, the entry gets UNCERTAIN_RESULT unless it already has a reason.
     */
    public synchronized void markCalled(GridPosition position, boolean success) {

        position.getClass();

        SnapshotKey key = SnapshotKeys.of(position);

        Map map = (LinkedHashMap) this.holder;

        RecordEntry entry = (RecordEntry) map.get(key);
        if (entry == null) {
            return;
        }

        if (entry.closed) {
            return;
        }

        entry.closed = true;
        entry.success = success;

        ArrayList steps = entry.steps;
        if (steps == null || steps.isEmpty() == false) {
            Iterator it = steps.iterator();

            while (it.hasNext()) {
                // Stops at the first CALLED step, since one is enough to set the reason.
                if (((Step) it.next()).receipt == CallStatus.CALLED) {
                    FailureReason failure = entry.failure;
                    if (failure == null) {
                        failure = FailureReason.UNCERTAIN_RESULT;
                    }

                    entry.failure = failure;

                    return;
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Replaces the handle's step with a copy marked UNCERTAIN. The entry gets UNCERTAIN_RESULT if
     * it has no reason yet. Handles that findActiveEntry rejects are ignored.
     */
    public synchronized void markUncertain(RecordHandle handle) {
        RecordEntry validEntry = findActiveEntry(handle);
        if (validEntry == null) {
            return;
        } else {

            ArrayList steps = validEntry.steps;

            handle.getClass();

            int index = handle.index;

            Object o = validEntry.steps.get(index);
            o.getClass();

            steps.set(index, Step.copy((Step) o, CallStatus.UNCERTAIN, false, null, 111));

            FailureReason failure = validEntry.failure;
            if (failure == null) {
                failure = FailureReason.UNCERTAIN_RESULT;
            }
            validEntry.failure = failure;
        }

    }

    /**
     * Settles the handle's step with a call status, the confirmed flag and possibly a navigation
     * snapshot. Handles that findActiveEntry rejects are ignored.
     */
    public synchronized void completeRecord(RecordHandle handle, boolean ok, boolean stale, boolean confirmed, NavigationSnapshot navigation) {

        RecordEntry validEntry = findActiveEntry(handle);

        if (validEntry == null) {
            return;
        }

        handle.getClass();

       // For example, ok=false and stale=true give STALE_REJECTED, while ok=false and stale=false
       // give RETURNED_ERROR. ok=true gives RETURNED_OK whatever stale is.
       CallStatus status = !ok && stale ? CallStatus.STALE_REJECTED : ok ? CallStatus.RETURNED_OK : CallStatus.RETURNED_ERROR;

        ArrayList steps = validEntry.steps;
        int index = handle.index;

        Object obj = steps.get(index);
        obj.getClass();

        Step step = (Step) obj;

        if (navigation == null || !ok) {
            navigation = null;
        } else {
            // A snapshot is kept only for an ok, non-stale, confirmed TAP on the MAIN screen. In
            // every other case it is dropped.
            if (stale || !confirmed || step.action != ActionType.TAP || step.screen != Screen.MAIN) {
                navigation = null;
            }
        }

        if (navigation != null) {
            // Keeping the snapshot needs 512 more units. If the estimate plus 512 exceeds 32768,
            // the snapshot is dropped and the entry gets LIMIT unless it already has a reason. The
            // step is still settled either way.
            int size = estimateSize() + 512;

            if (32768 < size) {
                FailureReason failure = validEntry.failure;
                if (failure == null) {
                    failure = FailureReason.LIMIT;
                }

                validEntry.failure = failure;

                navigation = null;
            }
        }

        validEntry.steps.set(index, Step.copy(step, status, confirmed, navigation, 15));

        // A failed call leaves the entry with UNCERTAIN_RESULT if it had no reason. This happens
        // after the step itself has been settled.
        if (!ok) {
            FailureReason failure = validEntry.failure;

            if (failure == null) {
                failure = FailureReason.UNCERTAIN_RESULT;
            }

            validEntry.failure = failure;
        }
    }

    /**
     * Keeps only the first failure reason per open entry. Closed entries and positions without an
     * entry are left unchanged, and getClass makes a null reason throw.
     */
    public synchronized void setResultIfAbsent(GridPosition position, FailureReason reason) {
        reason.getClass();

        RecordEntry entry = (RecordEntry) ((LinkedHashMap) this.holder).get(SnapshotKeys.of(position));

        if (entry != null) {
            if (entry.closed) {
                return;
            }

            FailureReason failure = entry.failure;

            if (failure == null) {
                failure = reason;
            }

            entry.failure = failure;

            return;
        }
    }

    /**
     * Used when holder is a Long. Returns true only for a non-null holder equal to id.
     */
    public boolean matchesId(long id) {
        Long b = (Long) this.holder;

        return b != null && b.longValue() == id;
    }

    /**
     * Returns the entry a handle still points to, or null. The entry must exist, be open and carry
     * the handle's entryId, which rejects handles from an earlier entry evicted and replaced under
     * the same key. The step at the handle's index must also exist and still read CALLED.
     */
    public RecordEntry findActiveEntry(RecordHandle handle) {
        RecordEntry entry;

        CallStatus status;

        if (handle == null) {
            return null;
        }

        SnapshotKey key = (SnapshotKey) handle.key;

        Map map = (LinkedHashMap) this.holder;

        entry = (RecordEntry) map.get(key);


        if (entry == null) {
            return null;
        }

        if (entry.closed) {
            return null;
        }

        if (entry.id != handle.entryId) {
            return null;
        }

        ArrayList steps = entry.steps;
        Step step = (Step) ListUtils.getOrNull(handle.index, steps);

        if (step == null) {
            status = null;
        } else {
            status = step.receipt;
        }
        if (status != CallStatus.CALLED) {
            return null;
        }

        return entry;
    }

    /**
     * Estimates the budget used by all entries. Each entry has a base of 256 plus 256 per step;
     * for example, 3 steps give 3*256+256=1024. SizeMath.accumulate then combines the count of
     * steps with a navigation snapshot, the weight 512, that base and the running total.
     */
    public int estimateSize() {

        synchronized (this) {

            Iterable iterable = ((LinkedHashMap) this.holder).values();
            iterable.getClass();

            Iterator it = iterable.iterator();

            int i = 0;
             RecordEntry entry;

            while (it.hasNext()) {

                        entry = (RecordEntry) it.next();

                            int baseSize = (entry.steps.size() * 256) + 256;

                            ArrayList steps = entry.steps;

                            boolean empty;

                            if (steps != null && steps.isEmpty()) {
                                empty = true;
                            } else {
                            empty = false;
                        }

                        // number of steps carrying a navigation snapshot
                        int withNavigation = 0;
                                if (!empty) {
                                    Iterator stepIterator = steps.iterator();

                                    while (stepIterator.hasNext()) {

                                        Object next = stepIterator.next();

                                        // A count that overflows past Integer.MAX_VALUE turns
                                        // negative, and that case goes to throwCountOverflow.
                                        if (((Step) next).navigation != null && ++withNavigation < 0) {
                                            ListUtils2.throwCountOverflow();
                                            throw null;
                                        }

                                    }
                                }

                        i = SizeMath.accumulate(withNavigation, 512, baseSize, i);

                }

                return i;
        }
    }

    /**
     * Opens an empty entry for a recording position that has none yet, evicting when needed and
     * respecting the size budget.
     */
    public synchronized void registerSession(GridPosition position) {

        position.getClass();

        if (!position.recording) {
            return;
        }

        SnapshotKey key = SnapshotKeys.of(position);

        Map playerSession = (LinkedHashMap) this.holder;

        if (playerSession.containsKey(key)) {
            return;
        }

        Map map = (LinkedHashMap) this.holder;

        // At 8 entries, the oldest closed entry in insertion order is removed. If every entry is
        // still open, no entry is added.
        if (map.size() >= 8) {
            Iterable entrySet = ((LinkedHashMap) this.holder).entrySet();
            entrySet.getClass();

            Iterator it = entrySet.iterator();

            Map.Entry entry = null;

            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                    Map.Entry candidate = (Map.Entry) it.next();

                    if (((RecordEntry) candidate.getValue()).closed) {
                        entry = candidate;
                        break;
                    }

            }

            SnapshotKey closedKey;
            if (entry == null) {
                closedKey = null;
            } else {
                 closedKey = (SnapshotKey) entry.getKey();
            }

            if (closedKey == null) {
                return;
            }

            Map map2 = (LinkedHashMap) this.holder;

            map2.remove(closedKey);

        }

        // A new entry needs 256 units. If the estimate plus 256 exceeds 32768, the position is
        // left without an entry, so its later recordings return null.
        int size = estimateSize() + 256;

        if (32768 < size) {
            return;
        }

         Map map3 = (LinkedHashMap) this.holder;

        // Ids increase by one per new entry; for example, starting from nextId 0 the first entry
        // gets id 1. Handles carry this id so replaced entries can be detected.
        long id = this.nextId + 1L;
        this.nextId = id;

       ((LinkedHashMap) map3).put(key, new RecordEntry(id));

            return;

    }

    /**
     * Long-press timer in which holder is the TouchState and nextId the press start time, in the
     * same unit as now. Only PRESSED or FILLING advance: after 300 elapsed the state becomes
     * FILLING, and after 1000 it becomes FIRED and true is returned once. For example, with a
     * start of 5000, now 5400 gives FILLING and false, and now 6000 gives FIRED and true.
     */
    public boolean checkLongPress(long now) {
        TouchState state = (TouchState) this.holder;

        if (state == TouchState.PRESSED || state == TouchState.FILLING) {
            long elapsed = now - this.nextId;

                if (elapsed >= 1000) {
                    this.holder = TouchState.FIRED;
                    return true;
                }

            if (elapsed >= 300) {
                this.holder = TouchState.FILLING;
            }
        }

        return false;
    }

    /**
     * Stores nextId in the FailureTracker held in holder. The exception itself is not used.
     */
    @Override
    public void onFailure(Exception exc) {
        FailureTracker tracker = (FailureTracker) this.holder;
        long nextId = this.nextId;
        tracker.lastFailure.set(nextId);
    }

    public ActionCallTracker() {}

}
