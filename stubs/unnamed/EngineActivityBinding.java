/*
 * Stand-in for the Flutter engine's own ActivityPluginBinding implementation (R8 name): the binding the
 * engine hands to activity-aware plugins; callers cast the binding to it to read its fields. Its
 * intentListeners get the activity's new intents too.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class EngineActivityBinding extends io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding {
    public final Set<ChannelAware> intentListeners = new LinkedHashSet<>();

    public EngineActivityBinding(Activity activity) {
        super(activity);
    }

    public void removeIntentListener(ChannelAware listener) {
        intentListeners.remove(listener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (ChannelAware listener : new ArrayList<>(intentListeners)) {
            listener.handlesIntent(intent);
        }
    }
}
