/*
 * Registers five ConfigOption entries with CodecRegistry2 when the class loads, using field
 * numbers 1 through 5 with default visibility, and exposes one shared instance as a ConfigEncoder.
 */
package unnamed;

public final class EncoderRegistry3 implements ConfigEncoder {
    public static final EncoderRegistry3 INSTANCE = new EncoderRegistry3();

    static {
        CodecRegistry2.register(CodecRegistry2.entry(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entry(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entry(ConfigOption.class, new ProtoFieldInfo(3, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entry(ConfigOption.class, new ProtoFieldInfo(4, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entry(ConfigOption.class, new ProtoFieldInfo(5, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
