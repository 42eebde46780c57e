/*
 * Stand-in for the generated Builder of ProtoSizeMessage; MessageBuilder does the work.
 */
package unnamed;

public final class ParserProvider extends MessageBuilder {
    public ParserProvider(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
