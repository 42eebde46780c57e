/*
 * Stand-in for a CameraX boolean setting value (CameraX isn't served).
 */
package unnamed;

public final class Flag {
    public final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }
}
