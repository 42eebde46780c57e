/*
 * Stand-in for Play services' IObjectWrapper: an object handed across a binder as an IBinder.
 */
package unnamed;

import android.os.IInterface;

public interface ObjectHandle extends IInterface {
}
