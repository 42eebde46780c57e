/*
 * Stand-in for the generated Builder of RectMessage; MessageBuilder does the work.
 */
package unnamed;

public final class RectMessageBuilder extends MessageBuilder {
    public RectMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
