/*
 * Stand-in for the generated Builder of NodeMessage; MessageBuilder does the work.
 */
package unnamed;

public final class NodeBuilder extends MessageBuilder {
    public NodeBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
