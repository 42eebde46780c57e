/*
 * Stand-in for the generated Builder of StatusProto; MessageBuilder does the work.
 */
package unnamed;

public final class y23 extends MessageBuilder {
    public y23(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
