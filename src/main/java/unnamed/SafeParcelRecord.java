/*
 * Immutable record of four strings, an int and two booleans that Android can send in a Parcel.
 * CREATOR supplies the reading side, and writeToParcel writes each field under a numbered id
 * inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelRecord
        extends AbstractParcelable {

    public static final Parcelable.Creator<SafeParcelRecord> CREATOR;

    static {
        CREATOR = new RecordCreator(24);
    }

    public final int number;

    public final boolean flagB;

    public final boolean flagA;

    public final String stringField1;

    public final String stringField4;

    public final String stringField3;

    public final String stringField2;

    /**
     * Parameters arrive in field-id order: stringField1 to stringField3 are ids 1 to 3, flagA is
     * 4, number is 5, stringField4 is 6 and flagB is 7.
     */
    public SafeParcelRecord(final String stringField1, final String stringField2, final String stringField3, final boolean flagA, final int number, final String stringField4, final boolean flagB) {
        this.stringField1 = stringField1;
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.number = number;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int output;

        // The position returned here is passed to finishObjectHeader at the end, so the two calls
        // must stay paired around every field write.
        output = ParcelWriter.beginObjectHeader(20293, parcel);

        ParcelWriter.writeString(parcel, 1, this.stringField1);
        ParcelWriter.writeString(parcel, 2, this.stringField2);
        ParcelWriter.writeString(parcel, 3, this.stringField3);

        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        // Booleans travel as ints, 1 for true and 0 for false, each after a field header given the
        // size 4.
        parcel.writeInt(this.flagA ? 1 : 0);

        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.number);

        ParcelWriter.writeString(parcel, 6, this.stringField4);

        ParcelWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(this.flagB ? 1 : 0);

        ParcelWriter.finishObjectHeader(output, parcel);
    }

}
