/*
 * Stands for the library object handed through DispatchRunnable's kind-14 constructor and
 * DispatchLambda kind 3 (the camera library instance CameraProviderSetup records); only its type
 * is used.
 */
package unnamed;

public final class Callback {
}
