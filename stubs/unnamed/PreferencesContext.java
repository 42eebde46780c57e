/*
 * Stand-in for shared_preferences' legacy plugin (its Java half isn't served): the context its
 * preferences file is opened from (TaskDispatcher 13).
 */
package unnamed;

import android.content.Context;

public final class PreferencesContext {
    public Context context;
}
