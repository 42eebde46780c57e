/*
 * What the pet's view and ask bar report back, tied to the pet window registration (owner) they
 * were made for; PetOverlayController acts on them only while that registration is live.
 */
package unnamed;

public final class DockCallbacks {
    public final OverlayRequest owner;

    public DockCallbacks(OverlayRequest owner) {
        this.owner = owner;
    }

    /** A single tap on the pet's left or right half, at a point given as fractions of its size. */
    public final void onSideTap(boolean left, float x, float y) {
        PetOverlayController.onPetTapped(this.owner, left, x, y);
    }

    /** A double tap (or an accessibility click). */
    public final void onActivate() {
        PetOverlayController.onPetActivated(this.owner);
    }

    /** A long press at a raw screen point, or without one (accessibility long click). */
    public final void onLongPress(Float x, Float y) {
        PetOverlayController.openRadialMenu(this.owner, x, y);
    }

    /** The finger of a long press lifted (or the gesture was cancelled) at a raw screen point. */
    public final void onDragRelease(boolean cancelled, float x, float y) {
        PetOverlayController.releaseRadialMenu(this.owner, cancelled, x, y);
    }

    public final void setAttached(boolean attached) {
        PetOverlayController.onPetAttached(this.owner, attached);
    }
}
