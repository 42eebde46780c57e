/*
 * Writes a float array, a count and a flag into a Parcel as one headed object with numbered
 * fields, and creates instances through a shared creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFloatState extends AbstractParcelable {

    public final float[] values;
    public final int count;
    public final boolean enabled;

    public ParcelableFloatState(
        float[] values,
        int count,
        boolean enabled
    ) {
        this.values = values;
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // 20293 marks the object header; fields follow with ids 1 to 3.
        int before = ParcelWriter.beginHeader(20293, parcel);

        float[] array = this.values;
        // A null array writes no field 1 at all, rather than an empty one.
        if (array != null) {
            int fieldStart = ParcelWriter.beginHeader(1, parcel);

            parcel.writeFloatArray(array);
            ParcelWriter.endHeader(fieldStart, parcel);
        }
        // Fields 2 and 3 are written with a fixed size of 4, the size of one int.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        // The flag is stored as int 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);

        // Closes the object header opened at the start, using the position it returned.
        ParcelWriter.endHeader(before, parcel);
    }

    public static final Parcelable.Creator<ParcelableFloatState> CREATOR
        = new ParcelCreator(12);
}
