/*
 * kotlin.Pair under another R8 name: a thin subclass of EventEntry, the one pair class.
 */
package unnamed;

public class d61 extends EventEntry {
    public d61(Object first, Object second) {
        super(first, second);
    }
}
