/*
 * Runs when the pet's window has slid back to its dock: kind 3 after a cancelled drag, kind 4 after
 * a release. Either way the pet rests again; after a release its bubble is placed anew.
 */
package unnamed;

public final class AnimationEndAction implements Runnable {
    public final int kind;

    public AnimationEndAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        PetOverlayController.setResting(true);
        if (this.kind == 4) {
            PetOverlayController.refreshBubbles();
        }
    }
}
