/*
 * Singleton encoder whose class initializer registers two field descriptors for Protobuf, with
 * tags 1 and 2 and default presence, in the shared codec registry; encode throws on every call.
 */
package unnamed;

public final class RecordMessageSchemaRegistrar implements ConfigEncoder {
    public static final RecordMessageSchemaRegistrar INSTANCE;

    static {
        RecordMessageSchemaRegistrar registrar = new RecordMessageSchemaRegistrar();
        INSTANCE = registrar;
        CodecRegistry2.register(CodecRegistry2.describeSpec(Protobuf.class, new FieldInfoSpec(1, Presence.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describeSpec(Protobuf.class, new FieldInfoSpec(2, Presence.DEFAULT)));
    }

    // Encoding is not supported for this type: every call fails.
    @Override // unnamed.ConfigEncoder
    public void encode(Object obj, Object obj2) {
        if (obj == null) {
            // The cast runs before throw null, so a wrong second argument fails with
            // ClassCastException first.
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
