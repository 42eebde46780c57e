/*
 * Holds one shared ConfigEncoder instance, and when the class is initialized it registers three
 * field tags, numbered 1, 2 and 3, each with the default number encoding, in CodecRegistry2.
 */
package unnamed;

public final class EncoderRegistration2 implements ConfigEncoder {
    public static final EncoderRegistration2 INSTANCE = new EncoderRegistration2();

    static {
        CodecRegistry2.register(CodecRegistry2.describe(TagAnnotation.class, new ProtobufImpl(1, NumberEncoding.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(TagAnnotation.class, new ProtobufImpl(2, NumberEncoding.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(TagAnnotation.class, new ProtobufImpl(3, NumberEncoding.DEFAULT)));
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
