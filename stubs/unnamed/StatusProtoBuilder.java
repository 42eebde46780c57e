/*
 * Stand-in for the generated Builder of StatusProto; MessageBuilder does the work.
 */
package unnamed;

public final class StatusProtoBuilder extends MessageBuilder {
    public StatusProtoBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
