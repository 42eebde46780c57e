/*
 * Singleton ConfigEncoder whose class setup describes ConfigOption annotations for field numbers
 * 1, 2 and 3 with DEFAULT visibility.
 */
package unnamed;

public final class DefaultMessageEncoder implements ConfigEncoder {
    public static final DefaultMessageEncoder INSTANCE = new DefaultMessageEncoder();

    static {
        CodecRegistry2.describe(CodecRegistry2.withAnnotation(ConfigOption.class, new ProtoFieldInfo(1, ProtoVisibility.DEFAULT)));
        CodecRegistry2.describe(CodecRegistry2.withAnnotation(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
        CodecRegistry2.describe(CodecRegistry2.withAnnotation(ConfigOption.class, new ProtoFieldInfo(3, ProtoVisibility.DEFAULT)));
    }

    public DefaultMessageEncoder(){}

    @Override
    public final void encode(final Object obj, final Object obj2) {
        if (obj == null) {
            final EncodingContext encodingContext = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
