package unnamed;

public final class ConfigEncoderRegistrar2 implements ConfigEncoder {
    public static final ConfigEncoderRegistrar2 INSTANCE = new ConfigEncoderRegistrar2();

    static {
        Class<ConfigOption> messageType = ConfigOption.class;
        ProtoVisibility visibility = ProtoVisibility.DEFAULT;
        CodecRegistry2.register(CodecRegistry2.protoField(messageType, new ProtoFieldInfo(1, visibility)));
        CodecRegistry2.register(CodecRegistry2.protoField(ConfigOption.class, new ProtoFieldInfo(2, ProtoVisibility.DEFAULT)));
    }

    // No value is encodable here: null fails with a NullPointerException, anything else with a ClassCastException.
    @Override
    public final void encode(Object target, Object context) {
        if (target == null) {
            EncodingContext ctx = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
