/*
 * kotlin.Pair under another R8 name: a thin subclass of EventEntry, the one pair class.
 */
package unnamed;

public class ValuePair extends EventEntry {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
