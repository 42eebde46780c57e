/*
 * Stand-in for the generated Builder of SettingsMessage3 and VersionedMessage; MessageBuilder does the work.
 */
package unnamed;

public final class MessageParser extends MessageBuilder {
    public MessageParser(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
