/*
 * Stand-in for shared_preferences' legacy plugin (its Java half isn't served): the context its
 * preferences file is opened from (TaskDispatcher 13). SharedPreferencesApiRegistrar is that plugin.
 */
package unnamed;

import android.content.Context;

public class PreferencesContext {
    public Context context;
}
