/*
 * Singleton encoder whose class initializer registers three field descriptors for MessageType,
 * with tags 1 to 3 and default presence, in the shared codec registry; encode throws on every
 * call.
 */
package unnamed;

public final class MessageTypeSchemaRegistrar implements ConfigEncoder {
    public static final MessageTypeSchemaRegistrar INSTANCE;

    static {
        MessageTypeSchemaRegistrar registrar = new MessageTypeSchemaRegistrar();
        INSTANCE = registrar;
        CodecRegistry2.register(CodecRegistry2.describe(MessageType.class, new FieldDescriptor2(1, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(MessageType.class, new FieldDescriptor2(2, FieldPresence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describe(MessageType.class, new FieldDescriptor2(3, FieldPresence.DEFAULT)));
    }

    // Encoding is not supported for this type: every call fails.
    @Override // unnamed.ConfigEncoder
    public void encode(Object obj, Object obj2) {
        if (obj == null) {
            // The cast runs first, so a second argument of the wrong type gives ClassCastException
            // before throw null raises NullPointerException.
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
