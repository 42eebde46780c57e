package unnamed;

public final class EncoderRegistryThree implements ConfigEncoder {
    public static final EncoderRegistryThree instance;

    static {
        EncoderRegistryThree encoderRegistryThree = new EncoderRegistryThree();
        instance = encoderRegistryThree;
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(1, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(2, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(3, Mode.DEFAULT)));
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
