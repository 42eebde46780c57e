/*
 * Builds the dynamic launcher shortcut of one recent chat.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

public final class ShortcutFactory {
    private ShortcutFactory() {
    }

    /**
     * Passes each argument unchanged to ShortcutInfo.Builder under the given id; rank places the
     * shortcut among the app's dynamic shortcuts, lower ranks first, and activity names the
     * launcher activity that the shortcut is listed under.
     */
    public static ShortcutInfo build(Context context, String id, String shortLabel, String longLabel, Intent intent,
            int rank, ComponentName activity) {
        return new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIntent(intent)
                .setRank(rank)
                .setActivity(activity)
                .build();
    }
}
