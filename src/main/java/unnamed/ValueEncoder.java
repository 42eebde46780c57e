/*
 * Singleton ObjectEncoder whose static setup builds a codec registry for EventMessage. Its encode
 * method throws on every input.
 */
package unnamed;

public final class ValueEncoder implements ObjectEncoder {

    public static final ValueEncoder INSTANCE = new ValueEncoder();

    static {
        // Runs once at class load, after INSTANCE is assigned, since static initializers run in
        // textual order.
        Class<EventMessage> serviceType;
        serviceType = EventMessage.class;

        final var encodingProvider = new EncodingProvider(1, EncodingPolicy.DEFAULT);
        final var encoderRegistry = CodecRegistry2.of(serviceType, encodingProvider);
        CodecRegistry2.build(encoderRegistry);
    }

    // Any non-null value is rejected; a null value only has its context type-checked.
    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            var encoderContext = (ObjectEncoderContext) (context);
            throw null;
        }
        throw new ClassCastException();
    }

}
