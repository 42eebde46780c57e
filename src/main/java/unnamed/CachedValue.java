/*
 * Where a PCM sink (the CacheEntry the recorder finds in SinkHolder.defaultSink) sends each 20 ms frame
 * of 16 kHz, 16-bit little-endian PCM.
 */
package unnamed;

public interface CachedValue {
    void deliver(CacheEntry sink, byte[] bytes, FrameContext context);
}
