/*
 * Singleton encoder whose class initialization registers one MessageType entry with
 * FieldDescriptor2 number 1 in CodecRegistry2.
 */
package unnamed;

public final class ProtoSingleMappingEncoder implements ConfigEncoder {
    public static final ProtoSingleMappingEncoder INSTANCE = new ProtoSingleMappingEncoder();

    static {
        // Runs once, after INSTANCE is built, because static initializers run in textual order.
        CodecRegistry2.register(CodecRegistry2.entryFor(MessageType.class, new FieldDescriptor2(1, FieldPresence.DEFAULT)));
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
