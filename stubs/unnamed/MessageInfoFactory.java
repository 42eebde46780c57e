/*
 * Stand-in for protobuf-lite's GeneratedMessageInfoFactory: asks a message class's default
 * instance for its schema info (dynamicMethod 3).
 */
package unnamed;

public final class MessageInfoFactory {
    public RawMessageInfo messageInfoFor(Class messageType) {
        if (!GeneratedMessage.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        try {
            return (RawMessageInfo) GeneratedMessage.getDefaultInstance(messageType).dynamicMethod(3, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }
}
