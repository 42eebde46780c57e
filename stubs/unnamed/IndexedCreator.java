/*
 * Stand-in for a Play services / ML Kit SafeParcelable CREATOR that R8 merged for several classes;
 * kind picks the class: 4 OverlayInfo, 7 FeatureSet. Reads back what their writeToParcel wrote.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Object result;
        switch (this.kind) {
            case 4: {
                // An ML Kit text symbol: its items are its corner points.
                String title = null;
                Rect bounds = null;
                ArrayList items = null;
                float scaleX = 0, scaleY = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: title = ParcelReader.createString(parcel, header); break;
                        case 2: bounds = (Rect) ParcelReader.createParcelable(parcel, header, Rect.CREATOR); break;
                        case 3: items = ParcelReader.createTypedList(parcel, header, Point.CREATOR); break;
                        case 4: scaleX = ParcelReader.readFloat(parcel, header); break;
                        case 5: scaleY = ParcelReader.readFloat(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new OverlayInfo(title, bounds, items, scaleX, scaleY);
                break;
            }
            default: {
                ArrayList features = null;
                boolean enabled = false;
                String vendor = null, build = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (ParcelReader.getFieldId(header)) {
                        case 1: features = ParcelReader.createTypedList(parcel, header, FeatureInfo.CREATOR); break;
                        case 2: enabled = ParcelReader.readBoolean(parcel, header); break;
                        case 3: vendor = ParcelReader.createString(parcel, header); break;
                        case 4: build = ParcelReader.createString(parcel, header); break;
                        default: ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                result = new FeatureSet(features, enabled, vendor, build);
                break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 4:
                return new OverlayInfo[size];
            default:
                return new FeatureSet[size];
        }
    }
}
