/*
 * Stand-in for CameraX camera2's per-camera quirk input (CameraX isn't served): the camera's info and
 * its stream configuration map (TaskDispatcher 5).
 */
package unnamed;

public final class QuirkInput {
    public final CameraInfoImpl cameraInfo;
    public final StreamConfigMap streamConfigMap;

    public QuirkInput(CameraInfoImpl cameraInfo, StreamConfigMap streamConfigMap) {
        this.cameraInfo = cameraInfo;
        this.streamConfigMap = streamConfigMap;
    }
}
