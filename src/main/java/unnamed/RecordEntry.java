/*
 * One recording of a phone task in the skill step recorder: its id, its steps, whether it was
 * closed (and with what success) and the first failure reason that stops it.
 */
package unnamed;

import java.util.ArrayList;

public final class RecordEntry {
    public final long id;
    public final ArrayList steps = new ArrayList();
    public boolean closed;
    public boolean success;
    public FailureReason failure;

    public RecordEntry(long id) {
        this.id = id;
    }
}
