/*
 * A Runnable whose kind picks the job; the untyped slots are cast back to what that kind works on.
 * 17: holds the shortcut executor for the launcher-icon probe until its latch is released.
 * 23: takes a pet sheet rendered off the main thread into its pack and redraws the pet.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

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
        }
    }
}
