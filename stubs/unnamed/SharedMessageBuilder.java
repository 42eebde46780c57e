/*
 * Stand-in for the generated Builder of FlagsProtoMessage and PayloadProtoMessage; MessageBuilder does the work.
 */
package unnamed;

public final class SharedMessageBuilder extends MessageBuilder {
    public SharedMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
