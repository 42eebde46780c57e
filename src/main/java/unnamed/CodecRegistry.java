/*
 * Singleton ObjectEncoder whose static initializer builds five CodecRegistry2 property sets, each
 * tagging Protobuf.class with a ProtobufImpl of value 1 through 5 and IntEncoding.DEFAULT.
 */
package unnamed;

public final class CodecRegistry implements ObjectEncoder {
    public static final CodecRegistry INSTANCE = new CodecRegistry();

    static {
        CodecRegistry2.build(CodecRegistry2.withProperty(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.withProperty(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.withProperty(Protobuf.class, new ProtobufImpl(3, IntEncoding.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.withProperty(Protobuf.class, new ProtobufImpl(4, IntEncoding.DEFAULT)));
        CodecRegistry2.build(CodecRegistry2.withProperty(Protobuf.class, new ProtobufImpl(5, IntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        // encode never returns: a null obj casts the encoder and then throws a
        // NullPointerException via throw null, and any other obj gets a ClassCastException.
        if (obj == null) {
            ObjectEncoderContext ctx = (ObjectEncoderContext) encoder;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
