/*
 * Bundles many small bound calls into one Function0, picked by switchId. invoke reads the receiver
 * kept by FunctionReference, casts it to the type that the chosen branch needs and returns either
 * that call's value or Unit.INSTANCE when the call is run only for its effect. Some branches read
 * shared state under the receiver's own lock: a session scan and a log buffer drain.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;

public final class FunctionAdapter extends FunctionReference implements Function0 {
    /**
     * Picks the branch of invoke to run; it is fixed at construction.
     */
    public final int switchId;

    /**
     * The first six arguments go unchanged to FunctionReference, and the last becomes switchId.
     */
    public FunctionAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.switchId = i3;
    }

    /**
     * Each switchId from 0 to 22 has its own case and any other value falls to default; a receiver
     * of the wrong type ends in ClassCastException.
     */
    @Override
    public final Object invoke() {
        Object self = this.receiver;
        switch (switchId) {
            case 0:
                return ((OverlayController) self).getScreenMetrics();
            case 1:
                ((OverlayController) self).onTick();
                return Unit.INSTANCE;
            case 2:
                ((OverlayController) self).confirmStop();
                return Unit.INSTANCE;
            case 3:
                // reserved is cleared and the layout refreshed first. Then foldState is marked not
                // idle and advanced to the current uptime, but only when it is active. Last, alpha
                // is updated and a hide is scheduled.
                OverlayController controller = (OverlayController) self;
                controller.reserved = false;
                controller.refreshLayout();
                FoldState controllerState = controller.foldState;
                long currentTime = SystemClock.uptimeMillis();
                if (controllerState.active) {
                    controllerState.idle = false;
                    controllerState.advance(currentTime);
                }
                controller.updateAlpha(true);
                controller.scheduleHide();
                return Unit.INSTANCE;
            case 4:
                return ((PendingCall) self).delegate.get();
            case 5:
                // Builds a one-line status summary, e.g. {owner=7, player=true, playing=false,
                // listening=true, echoCancelled=false, indicator=true, caption=false}. A null
                // owner prints owner=null, and a null playback or recorder makes its flags false.
                SessionTracker tracker = (SessionTracker) self;
                SessionOwner owner = tracker.owner;
                Integer ownerId = owner != null ? Integer.valueOf(owner.id) : null;
                PlaybackSession playback = tracker.playback;
                boolean hasPlayer = playback != null && playback.player != null;
                boolean playing = playback != null && playback.playing;
                EchoCancelingRecorder recorder = tracker.recorder;
                boolean listening = recorder != null && recorder.recorder != null;
                boolean echoCancelled = recorder != null && recorder.echoCanceler != null;
                OverlayTexts texts = tracker.overlayTexts;
                boolean hasIndicator = (String) texts.indicator != null;
                boolean hasCaption = (String) texts.caption != null;
                StringBuilder sb = new StringBuilder("{owner=");
                sb.append(ownerId);
                sb.append(", player=");
                sb.append(hasPlayer);
                sb.append(", playing=");
                sb.append(playing);
                sb.append(", listening=");
                sb.append(listening);
                sb.append(", echoCancelled=");
                sb.append(echoCancelled);
                sb.append(", indicator=");
                sb.append(hasIndicator);
                sb.append(", caption=");
                sb.append(hasCaption);
                sb.append("}");
                return sb.toString();
            // Null-checks the receiver through getClass, then returns a static call that does not
            // use the receiver instance.
            case 6:
                ((PetOverlayController) self).getClass();
                return PetOverlayController.animationsEnabled();
            // Cases 7, 12 and 13 each only call notifyStatusChanged on the PhoneController
            // receiver.
            case 7:
                ((PhoneController) self).notifyStatusChanged();
                return Unit.INSTANCE;
            case 8:
                return MaskOptions.isAvailable(((PhoneController) self).context);
            case 9:
                return ((PhoneController) self).isDeviceLocked();
            case 10:
                return ((PhoneController) self).registerScreenOffReceiver();
            // Returns the value after incrementing, e.g. a counter at 41 returns 42; case 14 does
            // the same.
            case 11:
                return Long.valueOf(((AtomicLong) self).incrementAndGet());
            case 12:
                ((PhoneController) self).notifyStatusChanged();
                return Unit.INSTANCE;
            case 13:
                ((PhoneController) self).notifyStatusChanged();
                return Unit.INSTANCE;
            case 14:
                return Long.valueOf(((AtomicLong) self).incrementAndGet());
            // Cases 15 to 19 return PhoneHost status checks; 17 and 19 both call isActive.
            case 15:
                return ((PhoneHost) self).isReady();
            case 16:
                return ((PhoneHost) self).isConnected();
            case 17:
                return ((PhoneHost) self).isActive();
            case 18:
                return ((PhoneHost) self).isAvailable();
            case 19:
                return ((PhoneHost) self).isActive();
            case 20:
                return ((PromptCoordinator) self).isActivityAlive();
            case 21:
                SessionRegistry registry = (SessionRegistry) self;
                // The scan holds registry.lock while it reads entries. It returns true at the
                // first candidate whose tracker is not closed; no candidates, or all of them
                // closed, gives false.
                synchronized (registry.lock) {
                    Collection<TaskSession> values = registry.entries.values();
                    values.getClass();
                    // Only the collection that ListUtils.take builds from the values and
                    // registry.limit is checked.
                    ArrayList candidates = ListUtils.take(values, registry.limit);
                    if (!candidates.isEmpty()) {
                        Iterator it = candidates.iterator();
                        while (it.hasNext()) {
                            TaskSession sessionEntry = (TaskSession) it.next();
                            if (!sessionEntry.tracker.isClosed()) {
                                return true;
                            }
                        }
                    }
                    return false;
                }
            case 22:
                LogQueue logQueue = (LogQueue) self;
                Object lock = logQueue.lock;
                List drained;
                // Under the lock, the flush flag is cleared and the entries are copied. Then the
                // buffer is emptied and totalBytes reset to 0, so the count matches the now empty
                // list.
                synchronized (lock) {
                    logQueue.flushScheduled = false;
                    BoundedByteQueue boundedByteQueue = logQueue.buffer;
                    drained = ListUtils.toList(boundedByteQueue.entries);
                    boundedByteQueue.entries.clear();
                    boundedByteQueue.totalBytes = 0L;
                }
                // The consumer gets the copied list after the lock is released, so its work does
                // not run while logQueue.lock is held.
                logQueue.consumer.invoke(drained);
                return Unit.INSTANCE;
            // Null-checks the receiver as a MonotonicClock and turns nanoTime into whole
            // milliseconds, e.g. 5,000,123,456 ns gives 5000.
            default:
                ((MonotonicClock) self).getClass();
                return Long.valueOf(System.nanoTime() / 1000000);
        }
    }
}
