/*
 * Stand-in for Guava's ImmutableEntry: a fixed key and value.
 */
package unnamed;

public final class ImmutableEntry extends MapEntryBase {
    private final Object key;
    private final Object value;

    public ImmutableEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
