/*
 * Describes how messages are handled from outside, with every operation taking the message as a
 * parameter. It covers merging, immutability, validity, comparison and hashing, sizing, writing
 * and reading, and creating new instances. Only the reader-based merge declares IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema3 {

    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    boolean equalsMessage(GeneratedMessage first, GeneratedMessage second);

    int getSerializedSize(GeneratedMessage message);

    void writeTo(Object message, CodedOutput writer);

    void mergeFrom(Object message, InputReader reader, ExtensionLookup extensions) throws IOException;

    int hashMessage(GeneratedMessage message);

    GeneratedMessage newInstance();
}
