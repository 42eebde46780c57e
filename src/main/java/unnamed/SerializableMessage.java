/*
 * Base for messages serialized into an array of exactly the computed size; the message then writes
 * itself, and any mismatch between that size and codedOutput.bindingType throws.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage extends MessageBase {
    protected int memoizedSize;

    public final byte[] toByteArray() {
        try {
            // Subclasses must also be WritableMessage, or this cast throws ClassCastException.
            WritableMessage message = (WritableMessage) this;
            int size = message.serializedSize();
            byte[] bytes = new byte[size];
            CodedOutput codedOutput = new CodedOutput(bytes, size);
            message.writeTo(codedOutput);
            if (size - codedOutput.bindingType != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bytes;
        } catch (IOException e) {
            // The IOException is passed to ErrorThrower as the cause, with the class name in the
            // message; the null return is reached only if that call returns.
            ErrorThrower.throwRuntimeWithCause(ProviderHelpers.concatThree("Serializing ", getClass().getName(),
                " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }

    public abstract int computeSize(MessageSchema3 schema);
}
