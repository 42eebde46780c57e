/*
 * Wraps a GeneratedMessage by handing it straight to the MessageBuilder constructor.
 */
package unnamed;

public final class RawProtoWrapper extends MessageBuilder {
    public RawProtoWrapper(GeneratedMessage message) {
        super(message);
    }
}
