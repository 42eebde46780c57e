/*
 * Singleton ConfigEncoder whose static initializer builds field descriptors for tags 1 through 5
 * with DEFAULT encoding through CodecRegistry2 and discards the results. encode never returns
 * normally.
 */
package unnamed;

public final class ConfigEncoderRegistrar implements ConfigEncoder {
    public static final ConfigEncoderRegistrar INSTANCE = new ConfigEncoderRegistrar();

    static {
        CodecRegistry2.fieldOf(CodecRegistry2.propertyOf(FieldTag.class, new FieldTagImpl(1, TagEncoding.DEFAULT)));
        CodecRegistry2.fieldOf(CodecRegistry2.propertyOf(FieldTag.class, new FieldTagImpl(2, TagEncoding.DEFAULT)));
        CodecRegistry2.fieldOf(CodecRegistry2.propertyOf(FieldTag.class, new FieldTagImpl(3, TagEncoding.DEFAULT)));
        CodecRegistry2.fieldOf(CodecRegistry2.propertyOf(FieldTag.class, new FieldTagImpl(4, TagEncoding.DEFAULT)));
        CodecRegistry2.fieldOf(CodecRegistry2.propertyOf(FieldTag.class, new FieldTagImpl(5, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // A null value throws NullPointerException through throw null; any other value throws
        // ClassCastException.
        if (value == null) {
            EncodingContext context = (EncodingContext) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
