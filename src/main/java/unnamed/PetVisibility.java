/*
 * Whether the last refresh of the pet overlay left the pet on screen or took it away.
 */
package unnamed;

public enum PetVisibility {
    SHOWN,
    HIDDEN
}
