/*
 * Live previews of background tasks for whoever shows them (the overlay, the app's dialog): each
 * consumer, under its own key, follows one task. Previews flow only while enabled: then each
 * followed task's frame is asked for (frames: task id to a frame, or null) every second.
 */
package io.github.taldafen.dsh_app.phone.background;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import unnamed.Logger;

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
    private final Function1 frames;
    private ScheduledExecutorService ticker;

    public BackgroundPreview(Function1 frames) {
        this.frames = frames;
    }

    /** Turns previews on or off; gives the state now in force. */
    public final synchronized boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        schedule();
        return this.enabled;
    }

    public final synchronized void addConsumer(Object key, long taskId, ConsumerKind kind, Function1 callback) {
        consumers.put(key, new Consumer(taskId, kind, callback));
        schedule();
    }

    public final synchronized void removeConsumer(Object key) {
        consumers.remove(key);
        schedule();
    }

    /** Frames are asked for while previews are on and followed. */
    private void schedule() {
        if (enabled && !consumers.isEmpty() && ticker == null) {
            ticker = Executors.newSingleThreadScheduledExecutor(runnable -> Logger.newThread(runnable, "dsh-preview", true));
            ticker.scheduleWithFixedDelay(this::tick, 0, 1, TimeUnit.SECONDS);
        } else if ((!enabled || consumers.isEmpty()) && ticker != null) {
            ticker.shutdown();
            ticker = null;
        }
    }

    private void tick() {
        Long[] tasks;
        synchronized (this) {
            tasks = consumers.values().stream().map(consumer -> consumer.taskId).distinct().toArray(Long[]::new);
        }
        for (Long taskId : tasks) {
            Object frame = frames.invoke(taskId);
            if (frame != null) {
                publish(taskId, frame);
            }
        }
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
