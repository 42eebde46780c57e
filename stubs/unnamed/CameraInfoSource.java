/*
 * Stand-in for CameraX camera2's Camera2CameraInfoImpl as a type (CameraX isn't served); its
 * characteristics are read through CharacteristicsReader.
 */
package unnamed;

public interface CameraInfoSource {
}
