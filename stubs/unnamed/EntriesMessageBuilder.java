/*
 * Stand-in for the generated Builder of EntriesProtoMessage; MessageBuilder does the work.
 */
package unnamed;

public final class EntriesMessageBuilder extends MessageBuilder {
    public EntriesMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
