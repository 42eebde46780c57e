/*
 * Stand-in for the Flutter engine's native image generator (the engine isn't served): its native
 * handle.
 */
package unnamed;

public final class ImageGenerator {
    public final long handle;

    public ImageGenerator(long handle) {
        this.handle = handle;
    }
}
