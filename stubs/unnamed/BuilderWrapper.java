/*
 * Stand-in for the generated Builder of CounterMessage2; MessageBuilder does the work.
 */
package unnamed;

public final class BuilderWrapper extends MessageBuilder {
    public BuilderWrapper(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
