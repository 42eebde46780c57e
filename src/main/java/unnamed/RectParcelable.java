/*
 * Parcelable holding a label, bounds, two typed lists, a hint and two float offsets. writeToParcel
 * writes them as numbered fields 1 to 7 between an object header and its closing call. CREATOR
 * handles reading them back.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class RectParcelable extends AbstractParcelable {
   public static final Parcelable.Creator<RectParcelable> CREATOR = new ParcelCreator(22);
   public final String label;
   public final Rect bounds;
   public final List spans;
   public final String hint;
   public final List tags;
   public final float offsetX;
   public final float offsetY;

   /**
    * Takes the offsets first, unlike the field order, so callers pass offsetX and offsetY before
    * the Rect.
    */
   public RectParcelable(float offsetX, float offsetY, Rect bounds, String label, String hint, List spans, List tags) {
      this.label = label;
      this.bounds = bounds;
      this.spans = spans;
      this.hint = hint;
      this.tags = tags;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned token is what finishObjectHeader needs to close this object, so every field
      // must be written between these two calls.
      int token = ParcelWriter.beginObjectHeader(20293, dest);
      ParcelWriter.writeString(dest, 1, this.label);
      ParcelWriter.writeParcelable(dest, 2, this.bounds, flags);
      ParcelWriter.writeTypedList(dest, 3, this.spans);
      ParcelWriter.writeString(dest, 4, this.hint);
      ParcelWriter.writeTypedList(dest, 5, this.tags);
      // The floats have no helper call here. Before each raw writeFloat comes a header naming the
      // field (6, then 7) with size 4, the byte width of a float.
      ParcelWriter.writeHeader(dest, 6, 4);
      dest.writeFloat(this.offsetX);
      ParcelWriter.writeHeader(dest, 7, 4);
      dest.writeFloat(this.offsetY);
      ParcelWriter.finishObjectHeader(token, dest);
   }
}
