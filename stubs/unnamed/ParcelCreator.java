/*
 * Stand-in for a Play services / ML Kit SafeParcelable CREATOR that R8 merged for several classes;
 * kind picks the class: 11 ParcelableSettings, 12 ParcelableFloatState, 20 IntQuadParcel,
 * 22 RectParcelable, 28 StringArrayParcel. Reads back what their writeToParcel wrote.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Object result;
        switch (this.kind) {
            case 11: {
                boolean enabled = false, flagged = false, active = false;
                byte[] payload = null;
                float ratio = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: enabled = ParcelReader.readBoolean(parcel, header); break;
                        case 2: payload = ParcelReader.createByteArray(parcel, header); break;
                        case 3: flagged = ParcelReader.readBoolean(parcel, header); break;
                        case 4: ratio = ParcelReader.readFloat(parcel, header); break;
                        case 5: active = ParcelReader.readBoolean(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new ParcelableSettings(enabled, payload, flagged, ratio, active);
                break;
            }
            case 12: {
                float[] values = null;
                int count = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: values = ParcelReader.createFloatArray(parcel, header); break;
                        case 2: count = ParcelReader.readInt(parcel, header); break;
                        case 3: enabled = ParcelReader.readBoolean(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new ParcelableFloatState(values, count, enabled);
                break;
            }
            case 20: {
                int index = 0, count = 0, offset = 0, length = 0;
                long timestamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: index = ParcelReader.readInt(parcel, header); break;
                        case 2: count = ParcelReader.readInt(parcel, header); break;
                        case 3: offset = ParcelReader.readInt(parcel, header); break;
                        case 4: length = ParcelReader.readInt(parcel, header); break;
                        case 5: timestamp = ParcelReader.readLong(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new IntQuadParcel(index, count, offset, length, timestamp);
                break;
            }
            case 22: {
                // An ML Kit text line: its corner points, and its parts as OverlayInfo items.
                String label = null, hint = null;
                Rect bounds = null;
                List spans = null, tags = null;
                float offsetX = 0, offsetY = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: label = ParcelReader.createString(parcel, header); break;
                        case 2: bounds = (Rect) ParcelReader.createParcelable(parcel, header, Rect.CREATOR); break;
                        case 3: spans = ParcelReader.createTypedList(parcel, header, Point.CREATOR); break;
                        case 4: hint = ParcelReader.createString(parcel, header); break;
                        case 5: tags = ParcelReader.createTypedList(parcel, header, OverlayInfo.CREATOR); break;
                        case 6: offsetX = ParcelReader.readFloat(parcel, header); break;
                        case 7: offsetY = ParcelReader.readFloat(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new RectParcelable(offsetX, offsetY, bounds, label, hint, spans, tags);
                break;
            }
            default: {
                int status = 0;
                String[] values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: status = ParcelReader.readInt(parcel, header); break;
                        case 2: values = ParcelReader.createStringArray(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new StringArrayParcel(status, values);
                break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 11:
                return new ParcelableSettings[size];
            case 12:
                return new ParcelableFloatState[size];
            case 20:
                return new IntQuadParcel[size];
            case 22:
                return new RectParcelable[size];
            default:
                return new StringArrayParcel[size];
        }
    }
}
