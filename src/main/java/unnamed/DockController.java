/*
 * The pet's drag and dock state under the name the pet view uses for it: the same static state
 * and methods as PetOverlayController.
 */
package unnamed;

public final class DockController extends PetOverlayController {
}
