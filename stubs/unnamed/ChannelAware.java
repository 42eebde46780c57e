/*
 * Stand-in for Flutter's PluginRegistry.NewIntentListener as the engine's activity binding keeps it under an
 * R8 name: told of each new intent the activity gets; true when it handled the intent.
 */
package unnamed;

import android.content.Intent;

public interface ChannelAware {
    boolean handlesIntent(Intent intent);
}
