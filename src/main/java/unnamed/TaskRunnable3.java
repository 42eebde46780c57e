/*
 * Packages one of six deferred tasks as a Thunk. The constructor records a mode number and up to
 * five arguments in untyped slots, and invoke casts the slots back according to mode and runs the
 * matching branch. The slots carry no type, so each creator must put arguments where its branch
 * reads them, and a wrong placement only fails at invoke time with a ClassCastException. Most
 * branches return Unit, while mode 1 returns a Boolean.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class TaskRunnable3 implements Thunk {

    public final int mode;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public TaskRunnable3(Object first, Object second, Object third, Object fourth, Object fifth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds the mode-5 task that invoke handles in its default branch; recordId goes to the third
     * slot and result to the fourth, the reverse of parameter order.
     */
    public TaskRunnable3(SeenCache cacheEntry, PhoneA11yController controller, ChangeFlag result, String recordId, GridPosition position) {
        mode = 5;
        first = cacheEntry;
        second = controller;
        fourth = result;
        third = recordId;
        fifth = position;
    }

    /**
     * Builds the mode-2 task; routeInfo goes to the second slot and key to the third, matching how
     * branch 2 reads them.
     */
    public TaskRunnable3(AppLauncher appLauncher, String key, RouteInfo routeInfo, GridPosition gridPosition, Completion completion) {
        mode = 2;
        first = appLauncher;
        third = key;
        second = routeInfo;
        fourth = gridPosition;
        fifth = completion;
    }


    // Runs the task selected by mode; unknown modes use the last one.
    @Override
    public final Object invoke() {
        switch(mode){
            case 0:
                ((FileProcessor) first).process((File) second, (String) third, (String) fourth, (EventSink) fifth, true);
                return Unit.INSTANCE;
            case 1:
                // Finds a registry entry from up to three candidates in order: the first record's
                // name and qualifier, then the second's, then the provider's name with no
                // qualifier.
                ProbeRecord icon = (ProbeRecord)first;
                ProbeRecord fallback = (ProbeRecord)second;
                NameProvider missingPzn = (NameProvider)third;
                AtomicReference atomicReference = (AtomicReference)fourth;
                final EntryRegistry registry = ((AppLauncher)fifth).registry;
                RegistryEntry drugImporter = null;
                if (icon != null) {
                    RegistryEntry found = registry.find(icon.descriptor.name, icon.qualifier);
                    if (found != null) {
                        drugImporter = found;
                    }
                }
                if (drugImporter == null) {
                    if (fallback != null) {
                        RegistryEntry found = registry.find(fallback.descriptor.name, fallback.qualifier);
                        if (found != null) {
                            drugImporter = found;
                        }
                    }
                }
                if (drugImporter == null) {
                    // The name lookup runs only when there is no fallback record at all, not when
                    // a fallback record exists but matched nothing.
                    if (fallback == null) {
                        final String name = missingPzn.getName();
                        if (name != null) {
                            RegistryEntry found = registry.find(name, null);
                            if (found != null) {
                                drugImporter = found;
                            }
                        }
                    }
                }

                if (drugImporter != null) {
                    // Stores the entry only while the reference is empty; the loop ends once the
                    // set succeeds or another value is already present, so an existing value is
                    // never overwritten.
                    while (!atomicReference.compareAndSet(null, drugImporter)) {
                        if (atomicReference.get() != null) {
                            break;
                        }
                    }
                }
                // Returns a boxed Boolean that is true when the reference is still empty, meaning
                // no candidate matched and no other writer filled it.
                return atomicReference.get() == null;


            case 2:
                final AppLauncher appLauncher = (AppLauncher)this.first;
                final String key = (String)this.third;

                final RouteInfo routeInfo = (RouteInfo)this.second;
                final GridPosition gridPosition = (GridPosition)this.fourth;
                final Completion completion = (Completion)this.fifth;

                final String route = routeInfo.route;
                final RouteTarget target = RouteTargets.fromRoute(route);
                List pendingItems;
                // A route that resolves to a target replaces currentEntry; one that does not
                // clears it only when both key and route are in the resettable sets, and otherwise
                // currentEntry keeps its old value.
                if (target != null) {
                    appLauncher.currentEntry = new EventEntry(gridPosition, target);
                } else if (AppLauncher.RESETTABLE_KEYS.contains(key) && ListUtils.contains(AppLauncher.RESETTABLE_ROUTES, route)) {
                    appLauncher.currentEntry = null;
                }
                final PendingItems tracker = appLauncher.tracker;
                // Copying and clearing under tracker.lock make one step for any code holding the
                // same lock, so each pending item is handed out once.
                synchronized (tracker.lock) {
                    pendingItems = ListUtils.toList(tracker.pending);
                    tracker.pending.clear();
                }
                completion.value = pendingItems;
                return Unit.INSTANCE;
            case 3:
                CacheEntry2 entry = (CacheEntry2)this.first;
                SessionState session = (SessionState)this.second;
                TaskTracker listenerGroup = (TaskTracker)this.third;
                Thunk action = (Thunk)this.fourth;
                ChangeFlag booleanRef = (ChangeFlag)this.fifth;
                synchronized (entry.lock) {
                    if (session != null) {
                        // The action runs only if the session still uses this exact tracker and is
                        // still the exact value cached in the entry; both are identity checks,
                        // made under entry.key so code locking the same key cannot swap the value
                        // mid-check.
                        if (session.tracker == listenerGroup && (SessionState)entry.current == session) {
                            action.invoke();
                            booleanRef.value = true;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                CacheEntry2 font = (CacheEntry2)this.first;
                Thunk condition = (Thunk)this.second;
                final ChangeFlag booleanRef2 = (ChangeFlag)this.third;
                final UnaryFunction function = (UnaryFunction)this.fourth;
                final Thunk block = (Thunk)this.fifth;

                // The condition is evaluated only while the tracker is open; the flag is written
                // only when both pass, with function applied to block when function is present.
                if (!((TaskTracker)font.lock).isClosed() && (Boolean)condition.invoke()) {
                    booleanRef2.value = (Boolean)(function != null ? function.invoke(block) : block.invoke());
                }
                return Unit.INSTANCE;
            default:
                final SeenCache cacheEntry = (SeenCache)this.first;
                final PhoneA11yController controller = (PhoneA11yController)this.second;
                final ChangeFlag result = (ChangeFlag)this.fourth;
                final String recordId = (String)this.third;
                final GridPosition position = (GridPosition)this.fifth;
                final LinkedHashMap linkedHashMap = (LinkedHashMap)cacheEntry.value;
                synchronized (linkedHashMap) {
                    // The flag becomes true only when the record seen for this screen came from
                    // this same controller instance, with an equal id and the same x and y
                    // position.
                    final SeenRecord seenRecord = (SeenRecord)((LinkedHashMap)cacheEntry.value).get(controller.getScreen());
                    result.value = (seenRecord != null && seenRecord.driver == controller && Checks.areEqual(seenRecord.id, recordId) && seenRecord.owner.taskId == position.taskId && seenRecord.owner.generation == position.generation);

                    return Unit.INSTANCE;
                }
        }
    }
}
