/*
 * Singleton ConfigEncoder. Class initialisation freezes five Protobuf property maps, field
 * numbers 1 to 5 in DEFAULT mode, and keeps none of them. That work happens once, when the class
 * is first initialised.
 */
package unnamed;

public final class EncoderRegistryFive implements ConfigEncoder {
    public static final EncoderRegistryFive instance;

    static {
        EncoderRegistryFive encoderRegistryFive = new EncoderRegistryFive();
        instance = encoderRegistryFive;
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(1, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(2, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(3, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(4, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(5, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // encode always throws: NullPointerException for a null obj once obj2 passes the
        // EncodingContext cast, ClassCastException otherwise.
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
