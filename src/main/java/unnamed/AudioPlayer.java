/*
 * The voice side that owns the speech gates: the context their models are read from. It also
 * plays streamed audio (streamPlayer) and sends its events to Dart over channel: emit queues an
 * event, flush sends the queued ones in order.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class AudioPlayer {
    /** The players alive in this process. */
    public static final Set<AudioPlayer> instances = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MethodChannel channel;
    public AudioStreamPlayer streamPlayer;
    private final ArrayList<Object[]> pendingEvents = new ArrayList<>();

    /** Queues the event method with the entries as its argument map. */
    public final void emit(String method, EventEntry[] entries) {
        synchronized (pendingEvents) {
            pendingEvents.add(new Object[]{method, MapFactory.mapOf(entries)});
        }
    }

    /** Sends the queued events over the channel, on the handler's thread; without a channel they are dropped. */
    public final void flush() {
        ArrayList<Object[]> events;
        synchronized (pendingEvents) {
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        handler.post(() -> {
            MethodChannel current = channel;
            if (current == null) {
                return;
            }
            for (Object[] event : events) {
                current.invokeMethod((String) event[0], event[1]);
            }
        });
    }

    public final void sendEvent(String method, EventEntry[] entries) {
        emit(method, entries);
        flush();
    }
}
