/*
 * Stand-in for a Play services / ML Kit SafeParcelable CREATOR that R8 merged for several classes;
 * kind picks the class: 12 PhoneRunRecord, 24 SafeParcelRecord. Reads back what their
 * writeToParcel wrote.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordCreator implements Parcelable.Creator {
    public final int kind;

    public RecordCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        switch (this.kind) {
            case 12: {
                int id = 0, sessionCode = 0, state = 0, flags = 0, version = 0;
                long startTime = 0, endTime = 0;
                String sessionId = null, runId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: id = ParcelReader.readInt(parcel, header); break;
                        case 2: sessionCode = ParcelReader.readInt(parcel, header); break;
                        case 3: state = ParcelReader.readInt(parcel, header); break;
                        case 4: startTime = ParcelReader.readLong(parcel, header); break;
                        case 5: endTime = ParcelReader.readLong(parcel, header); break;
                        case 6: sessionId = ParcelReader.createString(parcel, header); break;
                        case 7: runId = ParcelReader.createString(parcel, header); break;
                        case 8: flags = ParcelReader.readInt(parcel, header); break;
                        case 9: version = ParcelReader.readInt(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PhoneRunRecord(id, sessionCode, state, startTime, endTime, sessionId, runId, flags, version);
            }
            default: {
                String stringField1 = null, stringField2 = null, stringField3 = null, stringField4 = null;
                boolean flagA = false, flagB = false;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: stringField1 = ParcelReader.createString(parcel, header); break;
                        case 2: stringField2 = ParcelReader.createString(parcel, header); break;
                        case 3: stringField3 = ParcelReader.createString(parcel, header); break;
                        case 4: flagA = ParcelReader.readBoolean(parcel, header); break;
                        case 5: number = ParcelReader.readInt(parcel, header); break;
                        case 6: stringField4 = ParcelReader.createString(parcel, header); break;
                        case 7: flagB = ParcelReader.readBoolean(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SafeParcelRecord(stringField1, stringField2, stringField3, flagA, number, stringField4, flagB);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 12:
                return new PhoneRunRecord[size];
            default:
                return new SafeParcelRecord[size];
        }
    }
}
