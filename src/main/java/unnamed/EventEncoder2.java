/*
 * Singleton encoder whose class initialization registers three ConfigOption entries with
 * CodecRegistry2, for field numbers 1, 2 and 3, all with DEFAULT visibility.
 */
package unnamed;

public final class EventEncoder2 implements ConfigEncoder {
    public static final EventEncoder2 INSTANCE;

    @Override // unnamed.ConfigEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        EventEncoder2 eventEncoder2 = new EventEncoder2();
        INSTANCE = eventEncoder2;
        Class<ConfigOption> cls = ConfigOption.class;
        ProtoFieldInfo fieldInfo = new ProtoFieldInfo(1, ProtoVisibility.DEFAULT);
        Class<ConfigOption> cls2 = ConfigOption.class;
        ProtoFieldInfo fieldInfo2 = new ProtoFieldInfo(2, ProtoVisibility.DEFAULT);
        Class<ConfigOption> cls3 = ConfigOption.class;
        ProtoFieldInfo fieldInfo3 = new ProtoFieldInfo(3, ProtoVisibility.DEFAULT);
        // Registration runs in field-number order 1, 2, 3, once per class load, after INSTANCE is
        // assigned.
        CodecRegistry2.register(CodecRegistry2.encoderEntry(cls, fieldInfo));
        CodecRegistry2.register(CodecRegistry2.encoderEntry(cls2, fieldInfo2));
        CodecRegistry2.register(CodecRegistry2.encoderEntry(cls3, fieldInfo3));
    }
}
