/*
 * Immutable record of a screen region: its bounds rectangle, a RegionType in startEdge and a
 * RegionState in endEdge.
 */
package unnamed;

import android.graphics.Rect;

public final class DisplayRegion {
    public final RegionState endEdge;
    public final Rect bounds;
    public final RegionType startEdge;

    public DisplayRegion(Rect rect, RegionType regionType, RegionState regionState) {
        this.bounds = rect;
        this.startEdge = regionType;
        this.endEdge = regionState;
    }
}
