/*
 * Stand-in for camera2-pipe's InputConfigData (CameraX isn't served): one reprocessing input's size
 * and format.
 */
package unnamed;

public final class InputConfigSpec {
    public final int width;
    public final int height;
    public final int format;

    public InputConfigSpec(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
