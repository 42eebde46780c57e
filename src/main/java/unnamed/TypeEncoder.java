/*
 * Creates the single shared encoder instance and, when the class loads, registers two field
 * entries for ConfigOption through CodecRegistry2, numbered 1 and 2 with default visibility.
 */
package unnamed;

public final class TypeEncoder implements ConfigEncoder {
    public static final TypeEncoder INSTANCE;

    static {
        TypeEncoder autoValueConverterList = new TypeEncoder();
        INSTANCE = autoValueConverterList;
        Class<ConfigOption> cls = ConfigOption.class;
        ProtoVisibility autoValueConverterVisibility = ProtoVisibility.DEFAULT;
        // These entries use fieldFor with ProtoFieldInfo, while the Payload encoders use optionFor
        // with FieldOption.
        CodecRegistry2.register(CodecRegistry2.fieldFor(cls, new ProtoFieldInfo(1, autoValueConverterVisibility)));
        CodecRegistry2.register(CodecRegistry2.fieldFor(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object content, Object encoder) {
        if (content == null) {
            EncoderContext context = (EncoderContext) encoder;
            throw null;
        }
        throw new ClassCastException();
    }
}
