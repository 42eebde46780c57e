package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends AbstractParcelable {
   public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreator(11);
   public final boolean enabled;
   public final byte[] payload;
   public final boolean flagged;
   public final float ratio;
   public final boolean active;

   public ParcelableSettings(boolean enabled, byte[] payload, boolean flagged, float ratio, boolean active) {
      this.enabled = enabled;
      this.payload = payload;
      this.flagged = flagged;
      this.ratio = ratio;
      this.active = active;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int start = ParcelWriter.beginHeader(20293, out);
      ParcelWriter.writeFieldHeader(out, 1, 4);
      out.writeInt(this.enabled ? 1 : 0);
      ParcelWriter.writeByteArray(out, 2, this.payload);
      ParcelWriter.writeFieldHeader(out, 3, 4);
      out.writeInt(this.flagged ? 1 : 0);
      ParcelWriter.writeFieldHeader(out, 4, 4);
      out.writeFloat(this.ratio);
      ParcelWriter.writeFieldHeader(out, 5, 4);
      out.writeInt(this.active ? 1 : 0);
      ParcelWriter.endHeader(start, out);
   }
}
