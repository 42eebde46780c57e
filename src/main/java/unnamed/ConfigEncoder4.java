/*
 * Singleton object encoder whose static initializer registers one field descriptor with
 * CodecRegistry2 for FieldTag when the class is first loaded: tag 1 with the default encoding.
 */
package unnamed;

public final class ConfigEncoder4 implements ObjectEncoder {
    public static final ConfigEncoder4 INSTANCE = new ConfigEncoder4();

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
