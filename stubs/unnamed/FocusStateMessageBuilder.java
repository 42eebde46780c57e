/*
 * Stand-in for the generated Builder of FocusStateMessage; MessageBuilder does the work.
 */
package unnamed;

public final class FocusStateMessageBuilder extends MessageBuilder {
    public FocusStateMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
