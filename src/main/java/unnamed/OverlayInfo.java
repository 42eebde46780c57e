/*
 * Parcelable that carries an overlay's title, bounds rectangle, item list and horizontal and
 * vertical scale factors. The CREATOR is an IndexedCreator(4) that reads the object back.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class OverlayInfo extends AbstractParcelable {
    public static final Parcelable.Creator<OverlayInfo> CREATOR = new IndexedCreator(4);
    public final Rect bounds;
    public final List items;
    public final float scaleX;
    public final float scaleY;
    public final String title;

    public OverlayInfo(String title, Rect bounds, ArrayList items, float scaleX, float scaleY) {
        this.title = title;
        this.bounds = bounds;
        this.items = items;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each field is written as a numbered entry inside an object header that
        // finishObjectHeader closes, so the reader locates fields by number. Numbers 1 to 5 must
        // match the reading side.
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeParcelable(parcel, 2, this.bounds, i);
        ParcelWriter.writeList(parcel, 3, this.items);
        // A float is written raw after a header that gives its field number and a size of 4, the
        // byte width of one float.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.scaleX);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeFloat(this.scaleY);
        ParcelWriter.finishObjectHeader(header, parcel);
    }
}
