/*
 * Value holder for a zoom ratio with its minimum and maximum. Equality, hash and text use only the
 * three floats.
 */
package unnamed;

public final class ZoomValue {
    public final float minZoomRatio;
    public final float zoomRatio;
    public final float maxZoomRatio;
    /**
     * Not part of equals or hashCode, so two values that differ only here are equal.
     */
    public Float cachedValue;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ZoomValue)) {
            return false;
        }
        ZoomValue zoomValue = (ZoomValue) o;

        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Float.compare(this.zoomRatio, zoomValue.zoomRatio) != 0) {
            return false;
        }

        if (Float.compare(this.minZoomRatio, zoomValue.minZoomRatio) != 0) {
            return false;
        }

        return (Float.compare(this.maxZoomRatio, zoomValue.maxZoomRatio) == 0);
    }

    @Override
    public final int hashCode() {
        int hashCode1 = Float.hashCode(this.zoomRatio) * 31;
        int hashCode2 = (hashCode1 + Float.hashCode(this.minZoomRatio)) * 31;

        return hashCode2 + Float.hashCode(this.maxZoomRatio);
    }

    @Override
    public final String toString() {
        return "ZoomValue(zoomRatio=" + this.zoomRatio + ", minZoomRatio=" + this.minZoomRatio + ", maxZoomRatio=" + this.maxZoomRatio + ")";
    }

    /**
     * Arguments come in the order zoom ratio, minimum, maximum, which differs from the field
     * declaration order.
     */
    public ZoomValue(float f, float f2, float f3) {
        this.zoomRatio = f;
        this.minZoomRatio = f2;
        this.maxZoomRatio = f3;
    }

    public final float getZoomRatio() {
        return this.zoomRatio;
    }


}
