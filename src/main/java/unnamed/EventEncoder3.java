/*
 * Creates the single shared encoder instance and, when the class loads, registers one field option
 * for Payload through CodecRegistry2, number 1 with default visibility.
 */
package unnamed;

public final class EventEncoder3 implements ConfigEncoder {
    public static final EventEncoder3 INSTANCE = new EventEncoder3();

    static {
        Class<Payload> cls = Payload.class;
        Visibility visibility = Visibility.DEFAULT;
        CodecRegistry2.register(CodecRegistry2.optionFor(cls, new FieldOption(1, visibility)));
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
