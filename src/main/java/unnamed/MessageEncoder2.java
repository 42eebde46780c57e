/*
 * A singleton ConfigEncoder. Its static initializer registers two ConfigOption properties with
 * CodecRegistry2, tagged 1 and 2 under EncodingPolicy.DEFAULT, and seals each one as it is built.
 * encode never returns normally: a null element ends in a NullPointerException and any other value
 * ends in a ClassCastException.
 */
package unnamed;

public final class MessageEncoder2 implements ConfigEncoder {

    public static final MessageEncoder2 INSTANCE;

    @Override
    public final void encode(Object configurationElement, Object objectEncoderContext) {
        if (configurationElement == null) {
            EncodingContext context = (EncodingContext) objectEncoderContext;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        MessageEncoder2 instance = new MessageEncoder2();
        INSTANCE = instance;

        Class<ConfigOption> clazz = ConfigOption.class;
        EncodingPolicy policy = EncodingPolicy.DEFAULT;
        EncodingProvider provider = new EncodingProvider(1, policy);
        CodecRegistry2.seal(CodecRegistry2.property(clazz, provider));

        Class<ConfigOption> clazz2 = ConfigOption.class;
        policy = EncodingPolicy.DEFAULT;
        provider = new EncodingProvider(2, policy);
        CodecRegistry2.seal(CodecRegistry2.property(clazz2, provider));
    }
}
