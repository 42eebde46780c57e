/*
 * Singleton object encoder whose static initializer registers one field descriptor with
 * CodecRegistry2 for FieldTag when the class is first loaded: tag 1 with the default encoding.
 */
package unnamed;

public final class SettingsEncoder implements ObjectEncoder {
    public static final SettingsEncoder INSTANCE = new SettingsEncoder();

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderContext context = (EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        FieldTagImpl annotation = new FieldTagImpl(1, TagEncoding.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.fieldOf(FieldTag.class, annotation));
    }
}
