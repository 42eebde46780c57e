/*
 * Stand-in for a library's record of one bound service (its component and the connections bound to
 * it), as CallbackRegistry keeps it.
 */
package unnamed;

import android.content.ComponentName;

import java.util.HashSet;

public final class BindingRecord {
    public final ComponentName componentName;
    public final HashSet connections = new HashSet();

    public BindingRecord(ComponentName componentName) {
        this.componentName = componentName;
    }
}
