/*
 * Holds a single shared encoder and, during class initialization, registers five ConfigOption
 * descriptors with CodecRegistry2, for field numbers 1 to 5 at DEFAULT visibility.
 */
package unnamed;

public final class EventEncoder4 implements ObjectEncoder {
    public static final EventEncoder4 INSTANCE;

    static {
        EventEncoder4 instance = new EventEncoder4();
        INSTANCE = instance;
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(3, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(4, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(ConfigOption.class, new ProtoFieldInfo(5, ProtoVisibility.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // encode never returns normally. A null value ends in a NullPointerException from throw
        // null, and any other value throws ClassCastException.
        if (value == null) {
            EncodingContext context = (EncodingContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
