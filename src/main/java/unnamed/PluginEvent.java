/*
 * One event an EventDispatcher hands on: its extras.
 */
package unnamed;

import android.os.Bundle;

public final class PluginEvent {
    public final Bundle extras;

    public PluginEvent(Bundle extras) {
        this.extras = extras;
    }
}
