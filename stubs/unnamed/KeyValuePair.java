/*
 * kotlin.Pair under another R8 name: a thin subclass of EventEntry, the one pair class.
 */
package unnamed;

public class KeyValuePair extends EventEntry {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
