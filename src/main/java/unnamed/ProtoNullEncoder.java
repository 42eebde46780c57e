/*
 * A singleton ConfigEncoder whose static block builds descriptors for proto fields 1 to 4 with
 * DEFAULT int encoding when the class loads. encode never returns normally.
 */
package unnamed;

public final class ProtoNullEncoder implements ConfigEncoder {
    public static final ProtoNullEncoder INSTANCE = new ProtoNullEncoder();

    static {
        // Each call pairs a field number with DEFAULT encoding, and the returned descriptors are
        // not kept.
        CodecRegistry2.toDescriptor(CodecRegistry2.withProperty(ProtoField.class, new ProtobufImpl(1, ProtoIntEncoding.DEFAULT)));
        CodecRegistry2.toDescriptor(CodecRegistry2.withProperty(ProtoField.class, new ProtobufImpl(2, ProtoIntEncoding.DEFAULT)));
        CodecRegistry2.toDescriptor(CodecRegistry2.withProperty(ProtoField.class, new ProtobufImpl(3, ProtoIntEncoding.DEFAULT)));
        CodecRegistry2.toDescriptor(CodecRegistry2.withProperty(ProtoField.class, new ProtobufImpl(4, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object context) {
        // A null value throws a NullPointerException through throw null, and any other value
        // throws a ClassCastException.
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
