/*
 * Singleton encoder whose class initialization registers, in CodecRegistry2, two MessageType
 * entries with FieldDescriptor2 numbers 1 and 2.
 */
package unnamed;

public final class ProtoDualMappingEncoder implements ConfigEncoder {
    public static final ProtoDualMappingEncoder INSTANCE = new ProtoDualMappingEncoder();

    static {
        // This runs once, after INSTANCE is built, because static initializers run in textual
        // order.
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(1, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(2, FieldPresence.DEFAULT)));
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
