/*
 * Creates the single shared encoder instance and, when the class loads, registers three field
 * options for Payload through CodecRegistry2, numbered 1, 2 and 3, all with default visibility.
 */
package unnamed;

public final class BatchEncoder implements ConfigEncoder {
    public static final BatchEncoder INSTANCE;

    static {
        BatchEncoder autoValueAnnotationsList = new BatchEncoder();
        INSTANCE = autoValueAnnotationsList;
        Class<Payload> cls = Payload.class;
        Visibility autoValueVisibility = Visibility.DEFAULT;
        // The FieldOption numbers 1 to 3 are the only thing that tells these three Payload
        // registrations apart.
        CodecRegistry2.register(CodecRegistry2.optionFor(cls, new FieldOption(1, autoValueVisibility)));
        CodecRegistry2.register(CodecRegistry2.optionFor(Payload.class, new FieldOption(2, Visibility.DEFAULT)));
        CodecRegistry2.register(CodecRegistry2.optionFor(Payload.class, new FieldOption(3, Visibility.DEFAULT)));
    }

    @Override
    public final void encode(Object content, Object encoder) {
        if (content == null) {
            EncoderContext context = (EncoderContext) encoder;
            throw null;
        }
        throw new ClassCastException();
    }
}
