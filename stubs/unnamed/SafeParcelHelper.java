/*
 * Stand-in for the Play services AIDL parcel helper (its R8 class zzc) the ML Kit binder stubs call
 * after reading a call's arguments.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class SafeParcelHelper {
    // Read by the stubs only to have this class initialised; no value of its own.
    public static int marker;

    private SafeParcelHelper() {
    }

    // Fails when a call's arguments leave data unread.
    public static void skipHeader(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
