/*
 * Stand-in for generated Builders that R8 merged into one class (those of MetadataMessage,
 * RecordMessage, SessionMessage and StatusMessage); the number told the merged bodies apart, and
 * a builder's body is the same for each. MessageBuilder does the work.
 */
package unnamed;

public final class CopyOnWriteMessage extends MessageBuilder {
    public CopyOnWriteMessage(int kind, GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
