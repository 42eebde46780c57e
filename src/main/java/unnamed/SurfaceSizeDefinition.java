/*
 * Immutable value that groups the sizes for analysis, preview and recording with size maps for
 * several resolution tiers. Only analysisSize is checked for null at construction. The maps are
 * stored as passed, so later changes to a caller's map show through this object and its hash.
 * equals, hashCode and toString each read all nine fields in declaration order.
 */
package unnamed;

import android.util.Size;

import java.util.LinkedHashMap;

public final class SurfaceSizeDefinition {
    public final Size analysisSize;
    public final LinkedHashMap s720pSizeMap;
    public final Size previewSize;
    public final LinkedHashMap s1440pSizeMap;
    public final Size recordSize;
    public final LinkedHashMap maximumSizeMap;
    public final LinkedHashMap maximum4x3SizeMap;
    public final LinkedHashMap maximum16x9SizeMap;
    public final LinkedHashMap ultraMaximumSizeMap;

    public SurfaceSizeDefinition(
            Size analysisSize,
            LinkedHashMap s720pSizeMap,
            Size previewSize,
            LinkedHashMap s1440pSizeMap,
            Size recordSize,
            LinkedHashMap maximumSizeMap,
            LinkedHashMap maximum4x3SizeMap,
            LinkedHashMap maximum16x9SizeMap,
            LinkedHashMap ultraMaximumSizeMap) {
        // A null analysisSize is reported, and then throw null raises NullPointerException; the
        // other eight arguments are accepted even when null.
        if (analysisSize == null) {
            ErrorLogger.reportError("Null analysisSize");
            throw null;
        }
        this.analysisSize = analysisSize;
        this.s720pSizeMap = s720pSizeMap;
        this.previewSize = previewSize;
        this.s1440pSizeMap = s1440pSizeMap;
        this.recordSize = recordSize;
        this.maximumSizeMap = maximumSizeMap;
        this.maximum4x3SizeMap = maximum4x3SizeMap;
        this.maximum16x9SizeMap = maximum16x9SizeMap;
        this.ultraMaximumSizeMap = ultraMaximumSizeMap;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SurfaceSizeDefinition)) return false;
        SurfaceSizeDefinition that = (SurfaceSizeDefinition) o;
        // Each field is compared with its own equals, so all nine must be non-null here; map
        // equality compares entries, not insertion order.
        return analysisSize.equals(that.analysisSize)
                && s720pSizeMap.equals(that.s720pSizeMap)
                && previewSize.equals(that.previewSize)
                && s1440pSizeMap.equals(that.s1440pSizeMap)
                && recordSize.equals(that.recordSize)
                && maximumSizeMap.equals(that.maximumSizeMap)
                && maximum4x3SizeMap.equals(that.maximum4x3SizeMap)
                && maximum16x9SizeMap.equals(that.maximum16x9SizeMap)
                && ultraMaximumSizeMap.equals(that.ultraMaximumSizeMap);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and xors in the next field's hash, so
        // field order matters: the first step gives 1000003 ^ analysisSize.hashCode(). Overflow
        // wraps as usual for int arithmetic, and a null field makes this throw.
        int result = 1;
        result *= 1000003;
        result ^= analysisSize.hashCode();
        result *= 1000003;
        result ^= s720pSizeMap.hashCode();
        result *= 1000003;
        result ^= previewSize.hashCode();
        result *= 1000003;
        result ^= s1440pSizeMap.hashCode();
        result *= 1000003;
        result ^= recordSize.hashCode();
        result *= 1000003;
        result ^= maximumSizeMap.hashCode();
        result *= 1000003;
        result ^= maximum4x3SizeMap.hashCode();
        result *= 1000003;
        result ^= maximum16x9SizeMap.hashCode();
        result *= 1000003;
        result ^= ultraMaximumSizeMap.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SurfaceSizeDefinition{"
                + "analysisSize=" + analysisSize
                + ", s720pSizeMap=" + s720pSizeMap
                + ", previewSize=" + previewSize
                + ", s1440pSizeMap=" + s1440pSizeMap
                + ", recordSize=" + recordSize
                + ", maximumSizeMap=" + maximumSizeMap
                + ", maximum4x3SizeMap=" + maximum4x3SizeMap
                + ", maximum16x9SizeMap=" + maximum16x9SizeMap
                + ", ultraMaximumSizeMap=" + ultraMaximumSizeMap
                + "}";
    }
}
