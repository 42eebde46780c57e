/*
 * Stand-in for the generated Builder of PhoneTaskSettings; MessageBuilder does the work.
 */
package unnamed;

public final class PhoneTaskSettingsBuilder extends MessageBuilder {
    public PhoneTaskSettingsBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
