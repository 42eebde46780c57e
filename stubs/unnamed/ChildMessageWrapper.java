/*
 * Stand-in for the generated Builder of ChildProtoMessage, ConfigMessage5, FiveFloatProtoMessage, NestedListMessage and StringMessage; MessageBuilder does the work.
 */
package unnamed;

public final class ChildMessageWrapper extends MessageBuilder {
    public ChildMessageWrapper(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
