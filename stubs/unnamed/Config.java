/*
 * Stand-in for CameraX's CameraConfig (CameraX isn't served): a camera's extended configuration, which
 * checks itself before a camera is wrapped with it.
 */
package unnamed;

public interface Config {
    void validate();
}
