/*
 * An immutable run record written to a Parcel as one header-framed object of nine numbered fields,
 * with RecordCreator(12) as its CREATOR. Fields are written as numbers 1 through 9 in declaration
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneRunRecord extends AbstractParcelable {
   public static final Parcelable.Creator<PhoneRunRecord> CREATOR = new RecordCreator(12);
   public final int id;
   public final int sessionCode;
   public final int state;
   public final long startTime;
   public final long endTime;
   public final String sessionId;
   public final String runId;
   public final int flags;
   public final int version;

   public PhoneRunRecord(int id, int sessionCode, int state, long startTime, long endTime, String sessionId, String runId, int flags, int version) {
      this.id = id;
      this.sessionCode = sessionCode;
      this.state = state;
      this.startTime = startTime;
      this.endTime = endTime;
      this.sessionId = sessionId;
      this.runId = runId;
      this.flags = flags;
      this.version = version;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value returned here must reach finishObjectHeader after all fields, so any new field
      // goes between these two calls.
      int header = ParcelWriter.beginObjectHeader(20293, parcel);
      // Each fixed-size field gets a header with its number and 4 for an int or 8 for a long,
      // matching the write that follows; strings go through writeString, which takes the number
      // itself.
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.id);
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.sessionCode);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.state);
      ParcelWriter.writeHeader(parcel, 4, 8);
      parcel.writeLong(this.startTime);
      ParcelWriter.writeHeader(parcel, 5, 8);
      parcel.writeLong(this.endTime);
      ParcelWriter.writeString(parcel, 6, this.sessionId);
      ParcelWriter.writeString(parcel, 7, this.runId);
      ParcelWriter.writeHeader(parcel, 8, 4);
      parcel.writeInt(this.flags);
      ParcelWriter.writeHeader(parcel, 9, 4);
      parcel.writeInt(this.version);
      ParcelWriter.finishObjectHeader(header, parcel);
   }
}
