/*
 * Stand-in for Flutter's PluginRegistry.ActivityResultListener: told of the activity's results; true
 * when it handled the request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
