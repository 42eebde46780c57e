/*
 * Singleton encoder config. Loading the class builds, through CodecRegistry2, a ConfigOption
 * descriptor for field numbers 1, 2 and 3, all with DEFAULT visibility, so this registry work runs
 * once as part of class initialization.
 */
package unnamed;

public final class MessageEncoderConfig implements ConfigEncoder {
    public static final MessageEncoderConfig INSTANCE = new MessageEncoderConfig();

    static {
        CodecRegistry2.build(CodecRegistry2.forProtoField(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.forProtoField(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.forProtoField(ConfigOption.class, new ProtoFieldInfo(3, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext ctx = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
