/*
 * Stand-in for a Play services / ML Kit SafeParcelable CREATOR that R8 merged for several classes;
 * kind 19 is ParcelableStats, the one used here. Reads back what its writeToParcel wrote.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int major = 0, minor = 0, patch = 0, build = 0;
        long timestampMs = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (ParcelReader.getFieldId(header)) {
                case 1: major = ParcelReader.readInt(parcel, header); break;
                case 2: minor = ParcelReader.readInt(parcel, header); break;
                case 3: patch = ParcelReader.readInt(parcel, header); break;
                case 4: build = ParcelReader.readInt(parcel, header); break;
                case 5: timestampMs = ParcelReader.readLong(parcel, header); break;
                default: ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableStats(major, minor, patch, build, timestampMs);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableStats[size];
    }
}
