/*
 * What GroupNames did: why it skipped (null when it didn't), else how many group names it added.
 */
package unnamed;

public final class GroupNamesResult {
    public final String skipReason;
    public final Object added;

    public GroupNamesResult(String skipReason, Object added) {
        this.skipReason = skipReason;
        this.added = added;
    }
}
