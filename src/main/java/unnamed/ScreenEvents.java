/*
 * The screen events phone control has seen (the screen turning off), the latest per key with the
 * uptime it came at, so work that began before it can tell it is stale.
 */
package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;

public final class ScreenEvents {
    public final LinkedHashMap<String, EventEntry> latest = new LinkedHashMap<>();

    public final void record(String key, ScreenEvent event) {
        synchronized (latest) {
            latest.put(key, new EventEntry(event, SystemClock.uptimeMillis()));
        }
    }
}
