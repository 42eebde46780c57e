package unnamed;

public final class RawProtoWrapper extends MessageBuilder {
    public RawProtoWrapper(LiteMessage message) {
        super(message);
    }
}
