/*
 * Builder type built around a message's default instance, which is passed to MessageBuilder.
 */
package unnamed;

public final class ProtoParser extends MessageBuilder {

    public ProtoParser(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
