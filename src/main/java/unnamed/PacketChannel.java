/*
 * Receives the frames of one mux stream; sequence counts the frames delivered to it.
 */
package unnamed;

public interface PacketChannel {
    void onPacket(Packet packet, long sequence);
}
