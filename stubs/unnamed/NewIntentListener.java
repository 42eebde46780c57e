/*
 * Stand-in for Flutter's PluginRegistry.NewIntentListener: told of each intent the activity gets after
 * its start; true when it handled the intent.
 */
package unnamed;

import android.content.Intent;

public interface NewIntentListener {
    boolean onNewIntent(Intent intent);
}
