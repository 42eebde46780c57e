/*
 * Stand-in for protobuf-lite's ByteOutput: where a ByteString writes its bytes.
 */
package unnamed;

public abstract class ByteSink {
    public abstract void write(int offset, int length, byte[] value);
}
