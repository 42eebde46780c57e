/*
 * Holds a shared encoder whose static block registers two fields, numbered 1 and 2, for
 * ConfigOption with ProtoVisibility.DEFAULT, each through CodecRegistry2.fieldFor and then
 * CodecRegistry2.seal. The registration runs once at class initialisation, after INSTANCE is
 * created.
 */
package unnamed;

public final class LogEventEncoderRegistry implements ConfigEncoder {
    public static final LogEventEncoderRegistry INSTANCE = new LogEventEncoderRegistry();

    static {
        Class<ConfigOption> optionClass = ConfigOption.class;
        ProtoVisibility visibility = ProtoVisibility.DEFAULT;
        CodecRegistry2.seal(CodecRegistry2.fieldFor(optionClass, new ProtoFieldInfo(1, visibility)));
        Class<ConfigOption> optionClass1 = ConfigOption.class;
        ProtoVisibility visibility1 = ProtoVisibility.DEFAULT;
        CodecRegistry2.seal(CodecRegistry2.fieldFor(optionClass1, new ProtoFieldInfo(2, visibility1)));
    }

    // Rejects every value.
    @Override
    public final void encode(Object obj, Object ctx0) {
        if (obj == null) {
            EncodingContext ctx = (EncodingContext) ctx0;
            throw null;
        }
        throw new ClassCastException();
    }
}
