/*
 * Parcelable result pairing a name and label with a bounding Rect and two lists. writeToParcel
 * encodes the fields under numbered ids 1 to 5 inside one header block, and CREATOR rebuilds
 * instances from such parcels.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class DetectionResult extends AbstractParcelable {
  public static final Parcelable.Creator<DetectionResult> CREATOR = new IndexedParcelCreator(20);
  public final String name;
  public final Rect bounds;
  public final List landmarks;
  public final String label;
  public final List contours;

  public DetectionResult(String str, Rect rect, List list, String str2, List list2) {
    this.name = str;
    this.bounds = rect;
    this.landmarks = list;
    this.label = str2;
    this.contours = list2;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The returned position is needed by finishHeader to close the block, so every field write
    // must happen between these two calls.
    int headerStart = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeString(parcel, 1, this.name);
    ParcelWriter.writeParcelable(parcel, 2, this.bounds, i);
    ParcelWriter.writeList(parcel, 3, this.landmarks);
    ParcelWriter.writeString(parcel, 4, this.label);
    ParcelWriter.writeList(parcel, 5, this.contours);
    ParcelWriter.finishHeader(headerStart, parcel);
  }
}
