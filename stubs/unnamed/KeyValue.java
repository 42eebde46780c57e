/*
 * kotlin.Pair under another R8 name: a thin subclass of EventEntry, the one pair class. Its callers
 * read the two values as key/value (DshService, TextTransformer) or, for an item centre, as x/y
 * (RadialMenuView).
 */
package unnamed;

public class KeyValue<K, V> extends EventEntry {
    public final K key;
    public final V value;
    public final K x;
    public final V y;

    public KeyValue(K first, V second) {
        super(first, second);
        this.key = first;
        this.value = second;
        this.x = first;
        this.y = second;
    }
}
