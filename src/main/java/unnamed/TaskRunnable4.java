/*
 * A Runnable whose kind picks the job; the untyped slots are cast back to what that kind works on.
 * 17: holds the shortcut executor for the launcher-icon probe until its latch is released.
 * 23: takes a pet sheet rendered off the main thread into its pack and redraws the pet.
 * 25: writes the reply line of an asynchronous phone-bridge call (DispatchLambda 6 hands it to the
 * bridge's pool) under the connection's write lock while the bridge runs; a failed write only
 * drops the line.
 * 27: runs a dsh/phone channel operation on the executor thread it was queued on and answers the
 * call with its value on the main thread.
 * 28: waits for the disable step's future, then runs the follow-up step and hands its value, or
 * the failure of either step as a kotlin Result failure, to the reply callback.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable4(Object first, Object second, Object third, int kind) {
        this(first, second, third, null, kind);
    }

    public TaskRunnable4(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17: {
                BiometricKeyMigrator probe = (BiometricKeyMigrator) this.first;
                String seq = (String) this.second;
                CountDownLatch latch = (CountDownLatch) this.third;
                probe.logIconState(seq, "holding", null);
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            case 23: {
                PetPack pack = (PetPack) this.first;
                ShownBubble bubble = (ShownBubble) this.second;
                BitmapFrame frame = (BitmapFrame) this.third;
                pack.rendering.remove(bubble.id);
                if (frame != null) {
                    pack.rendered.put(bubble.id, frame);
                }
                SpriteDragView view = PetOverlayController.spriteView;
                if (view != null && PetOverlayController.spriteSet == pack) {
                    view.invalidate();
                }
                return;
            }
            case 25: {
                PhoneBridge bridge = (PhoneBridge) this.first;
                String line = (String) this.second;
                if (line != null && bridge.running) {
                    try {
                        PhoneBridge.writeLine(this.third, (OutputStream) this.fourth, line);
                    } catch (IOException e) {
                        // the connection is gone; its reader ends the session
                    }
                }
                return;
            }
            case 27: {
                Function0 action = (Function0) this.first;
                PhoneChannelHandler handler = (PhoneChannelHandler) this.second;
                ChannelResult result = (ChannelResult) this.third;
                Object value = action.invoke();
                handler.mainHandler.post(() -> result.success(value));
                return;
            }
            case 28: {
                ContinuationCallback callback = (ContinuationCallback) this.first;
                FutureTask task = (FutureTask) this.second;
                Function0 followUp = (Function0) this.third;
                Object outcome;
                try {
                    task.get();
                    outcome = followUp.invoke();
                } catch (ExecutionException e) {
                    outcome = ResultKt.createFailure(e.getCause());
                } catch (Throwable e) {
                    outcome = ResultKt.createFailure(e);
                }
                callback.invoke(outcome);
                return;
            }
        }
    }
}
