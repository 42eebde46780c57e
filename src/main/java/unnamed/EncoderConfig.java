/*
 * Registers three ProtoField encoder specs in CodecRegistry when the class loads, with field
 * numbers 1, 2 and 3 and default int encoding. It exposes one shared INSTANCE.
 */
package unnamed;

public final class EncoderConfig implements ConfigEncoder {

    public static final EncoderConfig INSTANCE = new EncoderConfig();

    static {
        Class<ProtoField> fieldType1 = ProtoField.class;
        IntEncoding encoding1 = IntEncoding.DEFAULT;
        CodecRegistry2.register(CodecRegistry2.encoderEntry(fieldType1, new ProtoFieldSpec(1, encoding1)));

        Class<ProtoField> fieldType2 = ProtoField.class;
        IntEncoding encoding2 = IntEncoding.DEFAULT;
        CodecRegistry2.register(CodecRegistry2.encoderEntry(fieldType2, new ProtoFieldSpec(2, encoding2)));

        Class<ProtoField> fieldType3 = ProtoField.class;
        IntEncoding encoding3 = IntEncoding.DEFAULT;
        CodecRegistry2.register(CodecRegistry2.encoderEntry(fieldType3, new ProtoFieldSpec(3, encoding3)));
    }

    @Override
    public final void encode(Object model, Object context) {
        // encode never returns normally. A null model throws a NullPointerException through "throw
        // null", and any other model throws a ClassCastException.
        if (model == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
