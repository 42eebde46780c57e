/*
 * Wraps a list of display features; equality, hash and text all go through that list alone.
 */
package unnamed;

import java.util.List;

public final class WindowLayoutInfo {
    public final List displayFeatures;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires exactly the same runtime class, not just an instanceof match.
        if (!WindowLayoutInfo.class.equals(obj.getClass())) {
            return false;
        }

        final WindowLayoutInfo other = (WindowLayoutInfo) obj;

        return this.displayFeatures.equals(other.displayFeatures);
    }

    @Override
    public final int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        return ListUtils.joinToString(this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56);
    }

    public WindowLayoutInfo(final List list) {
        this.displayFeatures = list;
    }
}
