/*
 * Stand-in for the generated Builder of FiveIntProtoMessage; MessageBuilder does the work.
 */
package unnamed;

public final class IntsMessageBuilder extends MessageBuilder {
    public IntsMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
