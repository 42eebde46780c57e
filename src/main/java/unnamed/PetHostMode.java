/*
 * What shows the desktop pet: nothing, or its sprite window.
 */
package unnamed;

public enum PetHostMode {
    NONE,
    SPRITE
}
