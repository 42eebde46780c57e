/*
 * A recorder's context, set once it is attached; its AudioManager is looked up from it on first use
 * (ModuleInvoker kind 7).
 */
package unnamed;

import android.content.Context;

public final class RecorderHolder {
    public Context context;
}
