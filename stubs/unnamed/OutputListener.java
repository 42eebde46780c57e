/*
 * Stand-in for camera2-pipe's OutputDistributor.OutputListener (CameraX isn't served): gets an output
 * when it is complete.
 */
package unnamed;

public interface OutputListener {
    void onOutput(Object output);
}
