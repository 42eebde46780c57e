/*
 * Parcelable holding an int status and a String array, recreated through ParcelCreator kind 28.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new ParcelCreator(28);

    public StringArrayParcel(int status, String[] result) {
        super();
        this.status = status;
        this.result = result;
    }

    public final int status;

    public final String[] result;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // status is written as field 1 and result as field 2. endHeader closes the block opened by
        // beginHeader, so those two calls must stay paired around the field writes.
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.status);
        ParcelWriter.writeStringArray(parcel, 2, this.result);
        ParcelWriter.endHeader(header, parcel);
    }
}
