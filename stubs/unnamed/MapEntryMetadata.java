/*
 * Stand-in for protobuf-lite's MapEntryLite.Metadata: the key and value types of a map field and
 * its value's default.
 */
package unnamed;

public final class MapEntryMetadata {
    public final WireFieldType keyType;
    public final WireFieldType valueType;
    public final Object defaultValue;

    public MapEntryMetadata(WireFieldType keyType, WireFieldType valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
