/*
 * Stand-in for the generated Builder of ConfigMessage, ProtoMessage5 and StepsMessage; MessageBuilder does the work.
 */
package unnamed;

public final class ProtoBuilder2 extends MessageBuilder {
    public ProtoBuilder2(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
