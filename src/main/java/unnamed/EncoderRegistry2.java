/*
 * Encoder singleton whose class initialisation builds two EventType property descriptors. They are
 * numbered 1 and 2, and both use the default encoding mode.
 */
package unnamed;

public final class EncoderRegistry2 implements ObjectEncoder {
    public static final EncoderRegistry2 INSTANCE = new EncoderRegistry2();

    static {
        Class<EventType> mc = EventType.class;
        EncodingMode mode = EncodingMode.DEFAULT;
        // Only the number differs between the two policies; both use EncodingMode.DEFAULT.
        EventPolicy policy1 = new EventPolicy(1, mode);
        CodecRegistry2.build(CodecRegistry2.property(mc, policy1));

        Class<EventType> mc2 = EventType.class;
        EncodingMode mode2 = EncodingMode.DEFAULT;
        EventPolicy policy2 = new EventPolicy(2, mode2);
        CodecRegistry2.build(CodecRegistry2.property(mc2, policy2));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
