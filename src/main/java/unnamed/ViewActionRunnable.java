/*
 * Deferred UI step for an overlay card, chosen by kind. Kind 0 shows the soft keyboard for the
 * card's input field while the controller is editing. Any other kind switches the card back to
 * capsule style, but only if it is still the controller's current capsule and ball mode is on. The
 * checks run when the step executes, not when it is posted.
 */
package unnamed;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final OverlayController host;
    public final CapsuleOverlay item;

    public ViewActionRunnable(OverlayController overlayController, CapsuleOverlay capsuleOverlay, int i) {
        this.kind = i;
        this.host = overlayController;
        this.item = capsuleOverlay;
    }

    @Override
    public final void run() {
        CapsuleOverlay capsuleOverlay = this.item;
        OverlayController overlayController = this.host;
        switch (this.kind) {
            case 0:
                if (overlayController.editing) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    overlayController.inputMethodManager.showSoftInput(capsuleOverlay.inputField, 1);
                }
                break;
            default:
                // A card that is no longer the current capsule, or a controller that has left ball
                // mode, makes this step do nothing.
                if (overlayController.capsule == capsuleOverlay && overlayController.inBallMode) {
                    overlayController.refreshLayout();
                    capsuleOverlay.setMode(CardStyle.CAPSULE);
                    overlayController.positionCard(capsuleOverlay);
                    break;
                }
                break;
        }
    }
}
