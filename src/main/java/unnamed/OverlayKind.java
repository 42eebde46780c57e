/*
 * The kinds of window the pet overlay keeps, one registration each.
 */
package unnamed;

public enum OverlayKind {
    PET
}
