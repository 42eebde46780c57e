/*
 * Stand-in for protobuf-lite's Reader: what a schema reads a message from, field by field.
 */
package unnamed;

import java.io.IOException;

public interface InputReader {
    /** The next tag, or 0 at the end of the input (or of the length-delimited part read). */
    int readTag() throws IOException;

    long readVarint64() throws IOException;

    int readFixed32() throws IOException;

    long readFixed64() throws IOException;

    byte[] readBytes() throws IOException;

    /** Whether the input (or the length-delimited part read) is used up. */
    boolean isAtEnd() throws IOException;

    /** The next length-delimited value as a reader of its own. */
    InputReader readLengthDelimited() throws IOException;

    /** The value of a field the schema does not know, in the form UnknownFieldSet keeps. */
    Object readUnknown(int tag) throws IOException;
}
