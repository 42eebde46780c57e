/*
 * Stand-in for the Play services comparator that sorts API features by name, then by version.
 */
package unnamed;

import java.util.Comparator;

public final class FeatureOrdering {
    public static final Comparator<FeatureInfo> COMPARATOR = (a, b) -> !a.name.equals(b.name) ? a.name.compareTo(b.name) : Long.compare(a.version, b.version);

    private FeatureOrdering() {
    }
}
