/*
 * Stand-in for Play services' SafeParcelWriter under the names the SafeParcelables here call it by.
 * A field starts with an int header: its id in the low 16 bits and its size in the high 16 bits, or
 * 0xFFFF there and the size in a second int. A null field is left out. ParcelReader reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    // Writes a header whose size follows later; returns where the field's data starts.
    public static int beginHeader(int id, Parcel parcel) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Writes back the size of the field that beginHeader opened at start.
    public static void endHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | (size << 16));
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(id, parcel);
        parcel.writeString(value);
        endHeader(start, parcel);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(id, parcel);
        value.writeToParcel(parcel, flags);
        endHeader(start, parcel);
    }

    // A count, then each item as its size (0 for null) and its fields.
    public static void writeTypedList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(id, parcel);
        parcel.writeInt(list.size());
        for (Object item : list) {
            if (item == null) {
                parcel.writeInt(0);
                continue;
            }
            int sizeAt = parcel.dataPosition();
            parcel.writeInt(1);
            int itemStart = parcel.dataPosition();
            ((Parcelable) item).writeToParcel(parcel, 0);
            int itemEnd = parcel.dataPosition();
            parcel.setDataPosition(sizeAt);
            parcel.writeInt(itemEnd - itemStart);
            parcel.setDataPosition(itemEnd);
        }
        endHeader(start, parcel);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(id, parcel);
        parcel.writeStringArray(value);
        endHeader(start, parcel);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(id, parcel);
        parcel.writeByteArray(value);
        endHeader(start, parcel);
    }

    // The same steps under the other names the SafeParcelables use.
    public static int beginObjectHeader(int id, Parcel parcel) {
        return beginHeader(id, parcel);
    }

    public static int beginObject(int id, Parcel parcel) {
        return beginHeader(id, parcel);
    }

    public static void finishObjectHeader(int start, Parcel parcel) {
        endHeader(start, parcel);
    }

    public static void finishHeader(int start, Parcel parcel) {
        endHeader(start, parcel);
    }

    public static void endObject(int start, Parcel parcel) {
        endHeader(start, parcel);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeInt(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeList(Parcel parcel, int id, List list) {
        writeTypedList(parcel, id, list);
    }
}
