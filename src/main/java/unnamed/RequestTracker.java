/*
 * Tracks at most one RegisteredWindow per OverlayKind, in insertion order, together with a random
 * token, a session id and a running counter. newRequest registers a request while a context is
 * set. execute installs a closer and runs an action for a registered active entry. isActive and
 * currentKey report whether a request is still the live one, and cancelEntry and cancelUnfinished
 * run closers and drop entries. A request is active only if its session matches, it is its kind's
 * current request, and that entry is active and has a closer.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestTracker {
    public final String token;
    public Context context;
    public final LinkedHashMap entries;
    public long sessionId;
    public long counter;
    public String failureName;

    public RequestTracker() {
        // Each tracker gets its own UUID token, which forms the first part of every key currentKey
        // returns.
        UUID uuid = UUID.randomUUID();
        String value = uuid.toString();
        value.getClass();
        this.token = value;
        this.entries = new LinkedHashMap();
    }

    public final OverlayRequest newRequest(OverlayKind type) {
        // Returns null without a context or when the kind already has an entry, so a duplicate
        // request never replaces an existing registration.
        if (this.context == null || this.entries.containsKey(type)) {
            return null;
        }
        // The counter is pre-incremented, so a fresh tracker's first request is built with 1 and
        // the next with 2.
        OverlayRequest request = new OverlayRequest(sessionId, ++counter, type);
        RegisteredWindow entry = new RegisteredWindow(request);
        entries.put(type, entry);
        return request;
    }

    public final int countPending() {
        Collection values = entries.values();
        values.getClass();
        int total = 0;
        if (values.isEmpty()) {
            return total;
        }
        Iterator it = values.iterator();
        while (it.hasNext()) {
            RegisteredWindow window = (RegisteredWindow) it.next();
            // Only entries whose active flag is false are counted; a negative total means the int
            // wrapped, which throwCountOverflow reports.
            if (!window.active) {
                total++;
                if (total < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return total;
    }

    public final boolean execute(OverlayRequest request, DispatchThunk thunk, SwitchRunnable2 action) {
        LinkedHashMap map;
        map = this.entries;
        RegisteredWindow registered = (RegisteredWindow) map.get(request.type);
        OverlayRequest req = registered != null ? registered.request : null;
        // The request must still be the one registered for its kind, a context must exist, and the
        // entry must be active with no closer yet; otherwise control reaches failState, and false
        // is returned only if failState itself returns.
        if (this.context != null && Intrinsics.areEqual(req, request)) {
            if (registered.active && registered.closer == null) {
                // The closer is set before the action runs, so the isActive check afterwards
                // reports whether the request survived the action; if the action throws, the entry
                // is deactivated and cancelled, and the exception is rethrown.
                registered.closer = thunk;
                try {
                    action.invoke();
                    return isActive(request);
                } catch (Exception e) {
                    registered.active = false;
                    cancelEntry(registered);
                    throw e;
                }
            }
        }
        ErrorLogger.failState("Check failed.");
        return false;
    }

    /**
     * Builds token:sessionId:sequence for the PET window's request while it is active; for example
     * token abc, session 7 and sequence 3 give abc:7:3. It returns null when there is no PET entry
     * or it is inactive.
     */
    public final String currentKey() {
        RegisteredWindow petWindow = (RegisteredWindow) entries.get(OverlayKind.PET);
        if (petWindow == null) return null;
        OverlayRequest req = petWindow.request;
        if (!isActive(req)) return null;
        long sid = sessionId;
        long seq = req.sequence;
        return token + ":" + sid + ":" + seq;
    }

    public final boolean isActive(OverlayRequest request) {
        if (request == null) return false;
        Context ctx = context;
        if (ctx == null) return false;
        if (request.sessionId != sessionId) return false;
        RegisteredWindow entry = (RegisteredWindow) entries.get(request.type);
        OverlayRequest req = entry != null ? entry.request : null;
        if (!Intrinsics.areEqual(req, request)) return false;
        return entry.active && entry.closer != null;
    }

    /**
     * Only the entry currently registered for its kind runs its closer, and the closer's Boolean
     * result decides removal. A closer that throws stores the exception's simple class name in
     * failureName and keeps the entry. An entry with no closer is removed directly, and one that
     * is no longer registered is left untouched.
     */
    public final void cancelEntry(RegisteredWindow entry) {
        OverlayRequest req = entry.request;
        boolean cancelled = true;
        OverlayKind type1 = req.type;
        OverlayKind type2 = req.type;
        LinkedHashMap map = this.entries;
        RegisteredWindow current = (RegisteredWindow) map.get(type2);
        if (current == entry) {
            try {
                DispatchThunk thunk = entry.closer;
                if (thunk != null) {
                    Object result = thunk.invoke();
                    boolean res = ((Boolean) result).booleanValue();
                    cancelled = res;
                }
            } catch (Exception e) {
                failureName = e.getClass().getSimpleName();
                cancelled = false;
            }
        }
        if (cancelled) {
            // Identity is checked again after the closer has run, so only this exact entry is ever
            // removed from the map.
            RegisteredWindow current2 = (RegisteredWindow) map.get(type2);
            if (current2 == entry)
                map.remove(type1);
        }
    }

    public final void cancelUnfinished() {
        Collection values = entries.values();
        values.getClass();
        // The values are copied to a list before filtering, because cancelEntry removes from the
        // map; iterating the LinkedHashMap's live view while removing would throw
        // ConcurrentModificationException.
        java.util.Iterator it = CollectionsKt.toList(values).iterator();
        ArrayList list = new ArrayList<>();
        while (it.hasNext()) {
            Object next = it.next();
            RegisteredWindow w = (RegisteredWindow) next;
            if (!w.active) list.add(next);
        }
        java.util.Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            cancelEntry((RegisteredWindow) it2.next());
        }
    }
}
