/*
 * Singleton ConfigEncoder. Class initialisation freezes four Protobuf property maps, for field
 * numbers 1 to 4 in DEFAULT mode, and discards them. encode never completes normally.
 */
package unnamed;

public final class EncoderRegistryFour implements ConfigEncoder {
    public static final EncoderRegistryFour instance;

    static {
        EncoderRegistryFour encoderRegistryFour = new EncoderRegistryFour();
        instance = encoderRegistryFour;
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(1, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(2, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(3, Mode.DEFAULT)));
        CodecRegistry2.freeze(CodecRegistry2.propertyMap(Protobuf.class, new FieldConfig(4, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // For a null obj, obj2 is cast to EncodingContext first. A wrong obj2 type therefore
        // raises ClassCastException before the NullPointerException from throw null.
        if (obj == null) {
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
