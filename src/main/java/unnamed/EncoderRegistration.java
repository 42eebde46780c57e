/*
 * Singleton encoder whose class initialization registers four Model mappings, numbered 1 to 4 with
 * default visibility, before INSTANCE can be used. Its encode never completes normally.
 */
package unnamed;

public final class EncoderRegistration implements ConfigEncoder {
    public static final EncoderRegistration INSTANCE = new EncoderRegistration();

    static {
        CodecRegistry2.register(
                CodecRegistry2.bind(Model.class, new Mapping(1, Visibility.DEFAULT)));
        CodecRegistry2.register(
                CodecRegistry2.bind(Model.class, new Mapping(2, Visibility.DEFAULT)));
        CodecRegistry2.register(
                CodecRegistry2.bind(Model.class, new Mapping(3, Visibility.DEFAULT)));
        CodecRegistry2.register(
                CodecRegistry2.bind(Model.class, new Mapping(4, Visibility.DEFAULT)));
    }

    // A null value fails after the context cast; any other value is of the wrong type.
    @Override
    public final void encode(Object value, Object ctx) {
        // If ctx is not an EncoderContext, the cast throws ClassCastException before the throw
        // null is reached.
        if (value == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        // Any non-null value ends here, so nothing is ever written to the context.
        throw new ClassCastException();
    }
}
