/*
 * kotlin.Pair under the name some files use: the same as EventEntry.
 */
package unnamed;

public class Pair extends EventEntry {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
