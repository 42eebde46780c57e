/*
 * Stand-in for Guava's ImmutableEntry under its R8 name: a fixed key and value.
 */
package unnamed;

public final class t73 extends MapEntryBase {
    private final Object key;
    private final Object value;

    public t73(Object key, Object value) {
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
