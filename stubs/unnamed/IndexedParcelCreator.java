/*
 * Stand-in for an ML Kit SafeParcelable CREATOR that R8 merged for several classes; kind 20 is
 * DetectionResult, the one used here. Reads back what its writeToParcel wrote: the text, its bounds,
 * its corner points, its language and its symbols.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IndexedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String name = null, label = null;
        Rect bounds = null;
        List landmarks = null, contours = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (ParcelReader.getFieldId(header)) {
                case 1: name = ParcelReader.createString(parcel, header); break;
                case 2: bounds = (Rect) ParcelReader.createParcelable(parcel, header, Rect.CREATOR); break;
                case 3: landmarks = ParcelReader.createTypedList(parcel, header, Point.CREATOR); break;
                case 4: label = ParcelReader.createString(parcel, header); break;
                case 5: contours = ParcelReader.createTypedList(parcel, header, OverlayInfo.CREATOR); break;
                default: ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new DetectionResult(name, bounds, landmarks, label, contours);
    }

    @Override
    public Object[] newArray(int size) {
        return new DetectionResult[size];
    }
}
