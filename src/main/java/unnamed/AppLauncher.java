/*
 * Follows the app screen a launch is on (TaskRunnable3 kind 2): the entry registry, the target of the
 * current route with the handle it belongs to, and the items waiting for the next route change. The
 * keys and routes whose change clears the current target aren't in these files, so none do.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class AppLauncher {
    public static final Set RESETTABLE_KEYS = Collections.emptySet();
    public static final Collection RESETTABLE_ROUTES = Collections.emptyList();

    public EntryRegistry registry;
    public EventEntry currentEntry;
    public final PendingItems tracker = new PendingItems();
    /** The launch's wait (TaskDispatcher kind 23). */
    public final LaunchTimer timer = new LaunchTimer();
    /** The refusal of a launch, (GridPosition, LaunchError), until it is read once; null when none. */
    public EventEntry pending;
}
