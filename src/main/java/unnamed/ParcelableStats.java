/*
 * A Parcelable holding four int fields and a millisecond timestamp, written as a tagged object.
 * beginObject opens the object, and a header with its id and byte size precedes each field.
 * endObject then closes it, using the start position that beginObject returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStats extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelableStats> CREATOR = new ParcelableCreator(19);

    public final int major;
    public final int minor;
    public final int patch;
    public final int build;
    public final long timestampMs;

    public ParcelableStats(int major, int minor, int patch, int build, long timestampMs) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.timestampMs = timestampMs;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(20293, parcel);

        // Field ids run 1 to 5 in declaration order. The ints declare 4 bytes and the long
        // declares 8, matching what each following write emits.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.major);

        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);

        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.patch);

        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.build);

        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestampMs);

        ParcelWriter.endObject(start, parcel);
    }
}
