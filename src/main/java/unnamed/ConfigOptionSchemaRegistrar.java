/*
 * Singleton encoder whose class initializer registers three field descriptors for ConfigOption,
 * with tags 1, 2 and 3 and default visibility, in the shared codec registry; its encode method
 * throws on every call.
 */
package unnamed;

public final class ConfigOptionSchemaRegistrar implements ConfigEncoder {
    public static final ConfigOptionSchemaRegistrar INSTANCE;

    static {
        ConfigOptionSchemaRegistrar registrar = new ConfigOptionSchemaRegistrar();
        INSTANCE = registrar;
        // Registration runs once, when the class is first initialized, for example on first access
        // to INSTANCE.
        CodecRegistry2.register(CodecRegistry2.describeInfo(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describeInfo(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.describeInfo(ConfigOption.class, new ProtoFieldInfo(3, ProtoVisibility.DEFAULT)));
    }

    // Encoding is not supported for this type: every call fails.
    @Override // unnamed.ConfigEncoder
    public void encode(Object obj, Object obj2) {
        if (obj == null) {
            // The cast runs first, so a second argument that is not an EncodingContext fails with
            // ClassCastException before throw null raises NullPointerException.
            EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
