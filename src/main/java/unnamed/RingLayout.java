/*
 * Geometry of the pet's radial menu in raw screen pixels: items sit on an arc around the centre
 * (the pet), opening away from the screen side the pet is docked to, spread evenly in angle and
 * kept inside the bounds vertically with their labels. A layout without items is inactive.
 */
package unnamed;

import java.util.ArrayList;

public final class RingLayout {
    public final float density;
    public final Bounds bounds;
    public final Side side;
    public final int count;
    public final boolean inactive;
    /** Set when the screen is too short for the full ring: a tighter radius is used. */
    public final boolean compact;
    public final int itemSize;
    public final float radius;
    /** Reach of the items together with their labels. */
    public final float outerRadius;
    public final float centerX;
    public final float centerY;
    /** Angle between neighbouring items, in radians. */
    public final double step;
    public final ArrayList itemCenters;

    /** labelWidth is the widest label's, labelHeight half a label's pill height, as RadialMenuView draws them. */
    public RingLayout(float density, Bounds bounds, Side side, int count, float anchorX, float anchorY, float labelWidth, float labelHeight) {
        this.density = density;
        this.bounds = bounds;
        this.side = side;
        this.count = count;
        this.inactive = count == 0;
        this.itemSize = Math.round(48.0f * density);
        float height = bounds.bottom - bounds.top;
        this.compact = height < 360.0f * density;
        this.radius = (this.compact ? 76.0f : 96.0f) * density;
        this.outerRadius = this.radius + this.itemSize / 2.0f + 96.0f * density;
        this.step = count > 1 ? Math.min(Math.toRadians(44.0d), Math.toRadians(150.0d) / (count - 1)) : 0.0d;
        double spread = Math.min(this.step * (count - 1) / 2.0d, Math.PI / 2.0d);
        float sin = (float) Math.sin(spread);
        // The end items' labels lie past them: 9 dp out, 7 dp more while hovered, then along the item's angle.
        float labelReach = sin * (this.radius + this.itemSize / 2.0f + 16.0f * density + (float) Math.cos(spread) * labelWidth / 2.0f
                + sin * 0.75f * labelHeight) + labelHeight;
        float reach = Math.max(sin * this.radius + this.itemSize / 2.0f, labelReach) + 12.0f * density;
        float minY = bounds.top + reach;
        float maxY = Math.max(minY, bounds.bottom - reach);
        this.centerX = anchorX;
        this.centerY = Math.max(minY, Math.min(anchorY, maxY));
        float direction = side == Side.LEFT ? 1.0f : -1.0f;
        ArrayList centers = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            double angle = angleOf(i);
            centers.add(new KeyValue(Float.valueOf(this.centerX + direction * (float) Math.cos(angle) * this.radius),
                    Float.valueOf(this.centerY + (float) Math.sin(angle) * this.radius)));
        }
        this.itemCenters = centers;
    }

    /** Angle of item i from the outward axis, in radians; items run from top to bottom. */
    public final double angleOf(int index) {
        return (index - (this.count - 1) / 2.0d) * this.step;
    }
}
