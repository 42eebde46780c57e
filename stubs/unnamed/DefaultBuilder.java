/*
 * Stand-in for the generated Builder of TextMessage; MessageBuilder does the work.
 */
package unnamed;

public final class DefaultBuilder extends MessageBuilder {
    public DefaultBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
