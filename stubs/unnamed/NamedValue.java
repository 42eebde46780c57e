/*
 * kotlin.Pair under another R8 name: a thin subclass of EventEntry, the one pair class.
 */
package unnamed;

public class NamedValue extends EventEntry {
    public NamedValue(Object first, Object second) {
        super(first, second);
    }
}
