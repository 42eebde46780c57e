/*
 * Holds four ints and a long that cross process boundaries in an Android Parcel. writeToParcel
 * writes them as numbered fields, each with a size header, inside one enclosing header block, and
 * CREATOR reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntQuadParcel extends AbstractParcelable {
    public static final Parcelable.Creator<IntQuadParcel> CREATOR = new ParcelCreator(20);

    public final int index;

    public final int offset;

    public final int count;

    public final int length;

    public final long timestamp;

    /**
     * The parameters come as index, count, offset, length, which is not the order the fields are
     * declared in, so callers must pass count second and offset third.
     */
    public IntQuadParcel(int index, int count, int offset, int length, long timestamp) {
        super();
        this.index = index;
        this.count = count;
        this.offset = offset;
        this.length = length;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 5 follow the constructor order, not the declaration order, so count is
        // field 2 and offset is field 3. Each int is announced with size 4 and the long with size
        // 8, and finishHeader closes the block that beginHeader opened here.
        int header = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.index);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.offset);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.length);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.finishHeader(header, parcel);
    }
}
