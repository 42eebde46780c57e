/*
 * Stand-in for the generated Builder of FloatSettingsMessage; MessageBuilder does the work.
 */
package unnamed;

public final class FloatSettingsBuilder extends MessageBuilder {
    public FloatSettingsBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
