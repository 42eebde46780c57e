/*
 * A finished keep scan: how many linked files became real files, and whether some could not be
 * read.
 */
package unnamed;

public final class UnreadableResult extends KeepScanResult {
    public final boolean unreadable;
    public final int count;

    public UnreadableResult(boolean unreadable, int count) {
        this.unreadable = unreadable;
        this.count = count;
    }
}
