/*
 * Live previews of background tasks for whoever shows them (the overlay, the app's dialog): each
 * consumer, under its own key, follows one task. Previews flow only while enabled.
 */
package io.github.taldafen.dsh_app.phone.background;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class BackgroundPreview {
    public enum ConsumerKind {
        OVERLAY,
        APP_DIALOG
    }

    public static final class Consumer {
        public final long taskId;
        public final ConsumerKind kind;
        public final Function1 callback;

        public Consumer(long taskId, ConsumerKind kind, Function1 callback) {
            this.taskId = taskId;
            this.kind = kind;
            this.callback = callback;
        }
    }

    private final Map<Object, Consumer> consumers = new LinkedHashMap<>();
    private boolean enabled;

    /** Turns previews on or off; gives the state now in force. */
    public final synchronized boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this.enabled;
    }

    public final synchronized void addConsumer(Object key, long taskId, ConsumerKind kind, Function1 callback) {
        consumers.put(key, new Consumer(taskId, kind, callback));
    }

    public final synchronized void removeConsumer(Object key) {
        consumers.remove(key);
    }

    /** Tells every consumer its frame is stale: "waiting" for the next one, or "off" while disabled. */
    public final void refresh() {
        Consumer[] targets;
        boolean on;
        synchronized (this) {
            on = enabled;
            targets = consumers.values().toArray(new Consumer[0]);
        }
        for (Consumer consumer : targets) {
            consumer.callback.invoke(Collections.singletonMap("state", on ? "waiting" : "off"));
        }
    }

    /** Hands a frame of taskId's screen to the consumers following that task. */
    public final void publish(long taskId, Object frame) {
        Consumer[] targets;
        synchronized (this) {
            if (!enabled) {
                return;
            }
            targets = consumers.values().toArray(new Consumer[0]);
        }
        for (Consumer consumer : targets) {
            if (consumer.taskId == taskId) {
                consumer.callback.invoke(frame);
            }
        }
    }
}
