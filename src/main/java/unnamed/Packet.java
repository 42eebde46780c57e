/*
 * One frame of the privileged mux: the stream it belongs to and its payload.
 */
package unnamed;

public final class Packet {
    public final long streamId;
    public final byte[] payload;

    public Packet(long streamId, byte[] payload) {
        this.streamId = streamId;
        this.payload = payload;
    }
}
