/*
 * Singleton encoder whose class initialization registers, in CodecRegistry2, seven MessageType
 * entries. Each entry carries a FieldDescriptor2 numbered 1 through 7 with FieldPresence.DEFAULT.
 * Any first use of the class, such as reading INSTANCE, triggers these registrations.
 */
package unnamed;

public final class ProtoMappingEncoder implements ConfigEncoder {
    public static final ProtoMappingEncoder INSTANCE = new ProtoMappingEncoder();

    static {
        // The registrations run once, in order 1 to 7, after the INSTANCE initializer, because
        // static initializers run in textual order.
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(1, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(2, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(3, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(4, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(5, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(6, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(7, FieldPresence.DEFAULT)));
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
