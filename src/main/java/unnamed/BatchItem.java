/*
 * One queued item of a background batch: its task id and the caller that owns it.
 */
package unnamed;

public final class BatchItem {
    public final long id;
    public final String owner;

    public BatchItem(long id, String owner) {
        this.id = id;
        this.owner = owner;
    }
}
