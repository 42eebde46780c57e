/*
 * Operations that a message schema offers over generated messages: parsing a byte range into an
 * existing message, merging, equality, hashing, size calculation and writing, freezing,
 * initialization checks and creating new instances.
 */
package unnamed;

public interface MessageSchema {
    boolean isEqual(GeneratedMessage first, GeneratedMessage second);

    /**
     * Parses the bytes from offset up to limit into message; ProtoParseException reports input
     * that cannot be parsed.
     */
    void mergeFromBytes(Object message, byte[] data, int offset, int limit, ParseRegisters registers) throws ProtoParseException;

    int hashCodeOf(GeneratedMessage message);

    void mergeFrom(Object target, Object source);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int serializedSize(SerializableMessage message);

    void writeTo(Object message, CodedOutput writer);

    Object newInstance();
}
