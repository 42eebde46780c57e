/*
 * Reads and acts on the screen through the connected accessibility service. Every connect
 * starts a new generation; work begun under an older generation is stale.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.util.concurrent.atomic.AtomicLong;

public final class PhoneA11yController {
    private static final AtomicLong GENERATIONS = new AtomicLong();

    /** Counts the screen snapshots taken through any controller. */
    public static final java.util.concurrent.atomic.AtomicInteger snapshotCounter = new java.util.concurrent.atomic.AtomicInteger();
    public final Object lock = new Object();
    public final PhoneA11yService service;
    public final long generation = GENERATIONS.incrementAndGet();
    public volatile boolean connected = true;
    public volatile long lastEventAt;

    public PhoneA11yController(PhoneA11yService service) {
        this.service = service;
    }

    public static final class Availability {
        public final boolean available;
        public final String reason;

        public Availability(boolean available, String reason) {
            this.available = available;
            this.reason = reason;
        }
    }

    public final boolean isConnected() {
        return connected;
    }

    /** The screen this controller drives: the accessibility service sees the main screen. */
    public final Screen getScreen() {
        return Screen.MAIN;
    }

    public final boolean isStale(long generation) {
        return !connected || generation != this.generation;
    }

    public final Availability availability() {
        if (!connected) {
            return new Availability(false, "disconnected");
        }
        if (PhoneController.INSTANCE.get(service).isDeviceLocked()) {
            return new Availability(false, "locked");
        }
        return new Availability(true, null);
    }

    /** The service went away or the screen turned off: nothing read so far may be acted on. */
    public final void invalidateState() {
        synchronized (lock) {
            connected = false;
            lock.notifyAll();
        }
    }

    public final void onEvent(AccessibilityEvent event) {
        synchronized (lock) {
            lastEventAt = event.getEventTime();
            lock.notifyAll();
        }
    }

    public final void recycleNode(AccessibilityNodeInfo node) {
        if (node != null) {
            node.recycle();
        }
    }
}
