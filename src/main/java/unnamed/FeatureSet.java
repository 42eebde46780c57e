/*
 * Holds a feature list together with an enabled flag and optional vendor and build strings, and
 * can be written to a Parcel. fromDevices merges what each device reports into one sorted list.
 * equals and hashCode both cover all four fields, so instances that are equal hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public final class FeatureSet extends AbstractParcelable {
    public static final Parcelable.Creator<FeatureSet> CREATOR = new IndexedCreator(7);
    public final List features;
    public final boolean enabled;
    public final String vendor;
    public final String build;

    public FeatureSet(ArrayList features, boolean enabled, String vendor, String build) {
        // features must be non-null; vendor and build may be null, which is what fromDevices
        // passes.
        NullChecks.checkNotNull(features);
        this.features = features;
        this.enabled = enabled;
        this.vendor = vendor;
        this.build = build;
    }

    // Collects the optional features of all devices, sorted and without duplicates.
    public static FeatureSet fromDevices(List devices, boolean enabled) {
        // The TreeSet sorts by FeatureOrdering.COMPARATOR and keeps one of any features it ranks
        // equal, so a feature reported by two devices appears once.
        TreeSet set = new TreeSet<>(FeatureOrdering.COMPARATOR);
        for (OptionalFeatureProvider device : (List<OptionalFeatureProvider>) devices) {
            Collections.addAll(set, device.getOptionalFeatures());
        }
        return new FeatureSet(new ArrayList<>(set), enabled, null, null);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o == null) {
            return result;
        }
        if (!(o instanceof FeatureSet)) {
            return result;
        }
        FeatureSet other = (FeatureSet) o;
        if (this.enabled == other.enabled && Equality.equal(this.features, other.features) && Equality.equal(this.vendor, other.vendor) && Equality.equal(this.build, other.build)) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        final Object[] array = new Object[4];
        array[0] = this.enabled;
        array[1] = this.features;
        array[2] = this.vendor;
        array[3] = this.build;
        return Arrays.hashCode(array);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Fields 1 to 4 carry features, enabled, vendor and build; endHeader takes the position p
        // returned by beginHeader.
        int p = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeList(parcel, 1, this.features);
        // The boolean is written as a header call for field 2 followed by a raw int, 1 for true
        // and 0 for false.
        ParcelWriter.writeInt(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 3, this.vendor);
        ParcelWriter.writeString(parcel, 4, this.build);
        ParcelWriter.endHeader(p, parcel);
    }
}
