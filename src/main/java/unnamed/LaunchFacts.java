/*
 * Immutable set of five launch flags with value equality. equals compares every flag, and hashCode
 * folds all five, so equal instances hash equally. toString prints them under the label "Facts".
 */
package unnamed;

public final class LaunchFacts {
    public final boolean launchAttempted;
    public final boolean created;
    public final boolean closed;
    public final boolean wrongMain;
    public final boolean cleanupPending;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Facts(launchAttempted=");
        builder.append(this.launchAttempted);
        builder.append(", created=");
        builder.append(this.created);
        builder.append(", closed=");
        ProviderHelpers.appendBooleans(builder, this.closed, ", wrongMain=", this.wrongMain, ", cleanupPending=");
        return ProviderHelpers.appendAndBuild(builder, this.cleanupPending, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchFacts)) {
            return false;
        }
        LaunchFacts other = (LaunchFacts) obj;
        return this.launchAttempted == other.launchAttempted && this.created == other.created && this.closed == other.closed && this.wrongMain == other.wrongMain && this.cleanupPending == other.cleanupPending;
    }

    @Override
    public final int hashCode() {
        // Starts from launchAttempted times 31, combines created, closed and wrongMain with
        // multiplier 31, then adds cleanupPending's hash.
        return Boolean.hashCode(this.cleanupPending) + ProviderHelpers.hashCombineBoolean(ProviderHelpers.hashCombineBoolean(ProviderHelpers.hashCombineBoolean(Boolean.hashCode(this.launchAttempted) * 31, 31, this.created), 31, this.closed), 31, this.wrongMain);
    }

    /**
     * The arguments follow the field order: launchAttempted, created, closed, wrongMain,
     * cleanupPending.
     */
    public LaunchFacts(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.launchAttempted = z;
        this.created = z2;
        this.closed = z3;
        this.wrongMain = z4;
        this.cleanupPending = z5;
    }
}
