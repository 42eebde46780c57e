/*
 * Stand-in for the generated Builder of EntryListMessage; MessageBuilder does the work.
 */
package unnamed;

public final class EntryListBuilder extends MessageBuilder {
    public EntryListBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
