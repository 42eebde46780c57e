/*
 * The last capacity phone tool actions, newest first.
 */
package unnamed;

public final class ActionLog {
    public final ActionDeque entries = new ActionDeque();
    public final int capacity;

    public ActionLog(int capacity) {
        this.capacity = capacity;
    }

    public final void add(ActionRecord record) {
        synchronized (entries) {
            entries.addFirst(record);
            while (entries.size() > capacity) {
                entries.removeLast();
            }
        }
    }
}
