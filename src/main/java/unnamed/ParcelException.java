/*
 * Unchecked exception with several constructor shapes. The Parcel variant appends the parcel's
 * current data position and size to the message, for example "bad read Parcel: pos=8 size=16".
 */
package unnamed;

import android.os.Parcel;

public class ParcelException extends RuntimeException {
    public ParcelException(String str, Parcel parcel) {
        super(str + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }

    public ParcelException() {
    }

    public ParcelException(String str) {
        super(str.toString());
    }

    public ParcelException(int code) {
    }

    public ParcelException(String str, int code) {
        super(str);
    }

    public ParcelException(String str, Throwable cause) {
        super(str, cause);
    }

    public ParcelException(Throwable cause) {
        super(cause);
    }
}
