/*
 * An immutable pair of a direct flag and an optional fallback reason, with value equality over
 * both fields.
 */
package unnamed;

public final class Selection {

    public final boolean direct;
    public final String fallbackReason;

    public Selection(boolean isDirect, String reason) {
        this.direct = isDirect;
        this.fallbackReason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) other;
        if (this.direct != selection.direct) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.fallbackReason, selection.fallbackReason)) {
            return false;
        }
        return true;
    }

    /**
     * The Boolean hash times 31, plus the reason's hash (0 when the reason is null). Example:
     * direct true with no reason gives 1231 × 31 = 38161.
     */
    @Override
    public final int hashCode() {
        int resultIfNull = 0;
        int booleanHash = Boolean.hashCode(this.direct);
        int result = (booleanHash * 31);
        if (this.fallbackReason != null) {
            resultIfNull = this.fallbackReason.hashCode();
        }
        return result + resultIfNull;
    }

    @Override
    public final String toString() {
        return "Selection(direct=" + this.direct + ", fallbackReason=" + this.fallbackReason + ")";
    }
}
