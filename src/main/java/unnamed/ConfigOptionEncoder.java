/*
 * Creates one shared encoder instance. When the class loads, it registers two ConfigOption entries
 * with CodecRegistry2, for field numbers 1 and 2, both with default visibility.
 */
package unnamed;

public final class ConfigOptionEncoder implements ConfigEncoder {
    public static final ConfigOptionEncoder INSTANCE = new ConfigOptionEncoder();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // The registration runs once, when the class is initialized, so these entries are in place
        // as soon as INSTANCE is first used.
        CodecRegistry2.register(CodecRegistry2.optionEntryOf(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.optionEntryOf(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
    }
}
