/*
 * The edge of the pet's speech bubble its tail sticks out of, toward the pet.
 */
package unnamed;

public enum TailSide {
    LEFT,
    RIGHT,
    BOTTOM
}
