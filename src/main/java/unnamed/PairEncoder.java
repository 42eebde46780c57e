/*
 * Singleton object encoder whose static initializer registers two field descriptors with
 * CodecRegistry2 for FieldTag when the class loads: tags 1 and 2, both with the default encoding.
 */
package unnamed;

public final class PairEncoder implements ObjectEncoder {
    public static final PairEncoder INSTANCE = new PairEncoder();

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderContext context = (EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Each tag gets its own FieldTagImpl and its own register call, made in tag order once per
        // class load.
        FieldTagImpl annotation = new FieldTagImpl(1, TagEncoding.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.fieldOf(FieldTag.class, annotation));
        FieldTagImpl annotation2 = new FieldTagImpl(2, TagEncoding.DEFAULT);
        CodecRegistry2.register(CodecRegistry2.fieldOf(FieldTag.class, annotation2));
    }
}
