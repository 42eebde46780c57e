/*
 * Singleton encoder whose class initialization registers, through protoEntryFor, three
 * ConfigOption entries. They carry ProtoFieldInfo numbers 1 to 3 with ProtoVisibility.DEFAULT.
 */
package unnamed;

public final class ProtoTripleMappingEncoder implements ConfigEncoder {
    public static final ProtoTripleMappingEncoder INSTANCE = new ProtoTripleMappingEncoder();

    static {
        // Runs once at class initialization, after INSTANCE is built, in order 1, 2, 3.
        CodecRegistry2.register(CodecRegistry2.protoEntryFor(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.protoEntryFor(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.protoEntryFor(ConfigOption.class, new ProtoFieldInfo(3, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
