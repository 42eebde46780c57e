/*
 * Stand-in for the generated Builder of ListMessage, ProtoCountsMessage, ProtoFlagsMessage, ProtoListMessage, ProtoMessage3,
 * RuntimeConfigProto and StringFieldsMessage; MessageBuilder does the work.
 */
package unnamed;

public final class DefaultInstanceProvider extends MessageBuilder {
    public DefaultInstanceProvider(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
