/*
 * A holder of a Context, from which ModuleInvoker (kind 8) reads the clipboard's primary text.
 */
package unnamed;

import android.content.Context;

public final class ContextRef {
    public Context context;
}
