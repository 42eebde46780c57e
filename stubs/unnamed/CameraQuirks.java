/*
 * Stand-in for CameraX's camera info as a source of the quirks of one camera (CameraX isn't served).
 */
package unnamed;

public interface CameraQuirks {
    DeviceQuirks getQuirks();
}
