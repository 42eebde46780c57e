/*
 * Tracks which consumers want window layout updates for which Activity, and keeps the extension
 * backend's per-activity registrations in step with them. Each addListener call appends a
 * ListenerEntry. The first entry for an activity registers its window token with the backend,
 * while later entries for the same activity are given the layout already cached on the earlier
 * entry. removeListener drops every entry for a consumer and unregisters an activity only when no
 * entry still refers to it. A non-Activity context or a missing backend yields an empty layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class WindowLayoutTracker implements unnamed.WindowLayoutSource {
    /**
     * May be null, in which case nothing is registered or stored.
     */
    public final WindowBackend delegate;
    /**
     * Copy-on-write, so each iteration below walks a stable snapshot while entries are added or
     * removed.
     */
    public final CopyOnWriteArrayList listeners;
    public static volatile WindowLayoutTracker instance;
    /**
     * Static, so it is shared by every instance of the tracker.
     */
    public static final ReentrantLock lock;

    static {
        lock = new ReentrantLock();
    }

    public WindowLayoutTracker(ExtensionWindowBackend delegate) {
        this.delegate = delegate;
        this.listeners = new CopyOnWriteArrayList();
        if (delegate != null) {
            delegate.registerCallback(new ConfigCallback(0, this));
        }
    }

    @Override
    public final void addListener(Context context, LayoutExecutor executor, LayoutConsumer listener) {
        Activity container = null;
        // Only an Activity has a window to track. Any other context gets an empty layout at the
        // end of the method.
        boolean isActivity = context instanceof Activity;
        if (isActivity) {
            container = (Activity) context;
        }
        EmptyList empty = EmptyList.INSTANCE;
        if (container != null) {
            ReentrantLock lock = WindowLayoutTracker.lock;
            lock.lock();
            try {
                WindowBackend delegate = this.delegate;
                // Without a backend, the consumer gets the empty layout at once and no entry is
                // stored.
                if (delegate == null) {
                    listener.accept(new WindowLayoutInfo(empty));
                    return;
                }
                Activity activity = container;
                CopyOnWriteArrayList listeners = this.listeners;
                boolean isFirstListener = true;
                // isFirstListener stays true when no existing entry belongs to this activity. That
                // decides below between registering with the backend and replaying a cached
                // layout.
                if (listeners == null || !listeners.isEmpty()) {
                    Iterator iterator1 = listeners.iterator();
                    isFirstListener = true;
                    while (true) {
                        if (!iterator1.hasNext()) {
                            break;
                        } else {
                            Object entry1 = iterator1.next();
                            boolean cond2 = ((ListenerEntry) entry1).activity.equals(activity);
                            if (cond2) {
                                isFirstListener = false;
                                break;
                            }
                        }
                    }
                }
                ListenerEntry newEntry = new ListenerEntry(activity, executor, listener);
                // The new entry is appended before the replay search. Because an earlier entry for
                // the activity exists in that branch, the search reaches the earlier entry first.
                listeners.add(newEntry);
                if (!isFirstListener) {
                    // reuse the layout already known for this activity
                    Iterator iterator2 = listeners.iterator();
                    // With entries [A1, B1] and a new A2, the list becomes [A1, B1, A2] and the
                    // search stops at A1. If A1.lastInfo is set, A2 caches it and its consumer
                    // receives it now; otherwise nothing is sent yet.
                    Object result1;
                    while (true) {
                        if (!iterator2.hasNext()) {
                            result1 = null;
                            break;
                        } else {
                            result1 = iterator2.next();
                            if (activity.equals(((ListenerEntry) result1).activity)) {
                                break;
                            }
                        }
                    }
                    ListenerEntry t = (ListenerEntry) result1;
                    WindowLayoutInfo info = t != null ? t.lastInfo : null;
                    if (info != null) {
                        WindowLayoutInfo typedInfo = info;
                        ListenerEntry listenerEntry = newEntry;
                        listenerEntry.lastInfo = typedInfo;
                        newEntry.consumer.accept(typedInfo);
                    }
                } else {
                    // Only the first listener for an activity registers it, which needs the window
                    // token read from the window's layout attributes.
                    ExtensionWindowBackend backend = (ExtensionWindowBackend) delegate;
                    IBinder windowToken = null;
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        if (params != null) {
                            windowToken = params.token;
                        }
                    }
                    if (windowToken != null) {
                        backend.addWindowToken(windowToken, activity);
                    } else {
                        // no token yet: register once the decor view is attached
                        AttachTokenListener attachListener = new AttachTokenListener(backend, activity);
                        activity.getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);
                    }
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                lock.unlock();
            }
            return;
        }
        // Reached only for contexts that are not an Activity.
        listener.accept(new WindowLayoutInfo(empty));
    }

    @Override
    public final void removeListener(LayoutConsumer listener) {
        lock.lock();
        try {
            WindowBackend delegate = this.delegate;
            if (delegate == null) {
                return;
            }
            WindowBackend backend = delegate;
            CopyOnWriteArrayList entries = this.listeners;
            Iterator iterator0 = entries.iterator();
            // Consumers are matched by identity rather than equals, and all of their entries go,
            // even when they span several activities.
            ArrayList matching = new ArrayList();
            while (iterator0.hasNext()) {
                Object e = iterator0.next();
                ListenerEntry entry2 = (ListenerEntry) e;
                boolean cond5 = entry2.consumer == listener;
                if (cond5) {
                    matching.add(e);
                }
            }
            // Matches are removed first so that the check below sees only the entries that remain.
            entries.removeAll(matching);
            Iterator iterator1 = matching.iterator();
            while (iterator1.hasNext()) {
                final Object removed = iterator1.next();
                ListenerEntry removedEntry = (ListenerEntry) removed;
                Activity activity = removedEntry.activity;
                CopyOnWriteArrayList currentEntries = listeners;
                // A removed entry's activity stays registered while any remaining entry points to
                // it. For example, removing A1 from [A1, A2] keeps activity A registered because
                // A2 remains.
                boolean shouldRemoveActivity = true;
                if (currentEntries == null || !currentEntries.isEmpty()) {
                    Iterator iterator2 = currentEntries.iterator();
                    shouldRemoveActivity = true;
                    while (iterator2.hasNext()) {
                        ListenerEntry liveEntry = (ListenerEntry) iterator2.next();
                        Activity liveActivity = liveEntry.activity;
                        boolean alreadyBound = liveActivity.equals(activity);
                        if (alreadyBound) {
                            shouldRemoveActivity = false;
                        }
                    }
                }
                if (shouldRemoveActivity) {
                    ((ExtensionWindowBackend) backend).removeActivity(activity);
                }
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }
}
