/*
 * Part of the app's bundled copy of xz-java: the array cache (xz's ArrayCache) that the decoders
 * take their large buffers from and give them back to.
 */
package unnamed;

public abstract class BufferPool {
    public abstract byte[] getBuf(int size);

    public abstract void returnBuf(byte[] buf);
}
