/*
 * Stand-in for CameraX's CameraControlInternal (CameraX isn't served): the camera's zoom, torch and
 * focus controls, each answering with a future.
 */
package unnamed;

public interface Info {
    FutureTask2 createScalar(float value);

    FutureTask2 createScalarBinding(float value);

    FutureTask2 createBoolean(boolean value);

    FutureTask2 createFromVector(VectorValue vec);
}
