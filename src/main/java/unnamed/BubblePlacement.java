/*
 * Immutable value holding a bubble's position, size, tailAt and tail side, with value-based
 * equality, hashing and a readable toString.
 */
package unnamed;

public final class BubblePlacement {
    public final IntPoint position;
    public final int width;
    public final int height;
    public final int tailAt;
    public final TailSide tail;

    public BubblePlacement(IntPoint position, int width, int height, int tailAt, TailSide tail) {
        // Only tail is null-checked; equals and hashCode also dereference position, so it must be
        // non-null as well.
        tail.getClass();
        this.position = position;
        this.width = width;
        this.height = height;
        this.tailAt = tailAt;
        this.tail = tail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BubblePlacement)) {
            return false;
        }
        BubblePlacement other = (BubblePlacement) obj;
        return position.equals(other.position) && this.width == other.width && this.height == other.height && this.tailAt == other.tailAt && this.tail == other.tail;
    }

    @Override
    public final int hashCode() {
        // Chains the fields with multiplier 31 in the same order equals compares them, so equal
        // placements hash equally.
        return this.tail.hashCode() + Logger.mixHash(this.tailAt, Logger.mixHash(this.height, Logger.mixHash(this.width, this.position.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "BubblePlacement(pos=" + this.position + ", w=" + this.width + ", h=" + this.height + ", tailAt=" + this.tailAt + ", tail=" + this.tail + ")";
    }
}
