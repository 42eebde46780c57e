package unnamed;

public final class ChannelEncoderRegistrar implements ConfigEncoder {
    public static final ChannelEncoderRegistrar INSTANCE = new ChannelEncoderRegistrar();

    static {
        Class<MessageType> messageType = MessageType.class;
        FieldPresence presence = FieldPresence.DEFAULT;
        CodecRegistry2.register(CodecRegistry2.descriptorField(messageType, new FieldDescriptor2(1, presence)));
        CodecRegistry2.register(CodecRegistry2.descriptorField(MessageType.class, new FieldDescriptor2(2, FieldPresence.DEFAULT)));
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
