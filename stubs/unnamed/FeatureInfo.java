/*
 * Stand-in for Play services' Feature: an API feature's name and version, a SafeParcelable (name as
 * field 1, version as field 2).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Moves an API feature's name and version through a Parcel; reading skips unknown field ids, and
 * fields missing from the parcel leave null and 0.
 */
public final class FeatureInfo extends AbstractParcelable {
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new Parcelable.Creator<FeatureInfo>() {
        @Override
        public FeatureInfo createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            String name = null;
            long version = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (ParcelReader.getFieldId(header)) {
                    case 1: name = ParcelReader.createString(parcel, header); break;
                    case 2: version = ParcelReader.readLong(parcel, header); break;
                    default: ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new FeatureInfo(version, name);
        }

        @Override
        public FeatureInfo[] newArray(int size) {
            return new FeatureInfo[size];
        }
    };

    public final long version;
    public final String name;

    public FeatureInfo(long version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.version);
        ParcelWriter.endHeader(start, parcel);
    }
}
