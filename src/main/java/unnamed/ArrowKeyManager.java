/*
 * Double-tap state of the pet view: whether a first tap waits for its second, when and where it
 * was released, and the platform's double-tap timeout and slop.
 */
package unnamed;

public final class ArrowKeyManager {
    public final long timeout;
    public final float slop;
    public boolean pending;
    public long lastUpTime;
    public float lastX;
    public float lastY;

    public ArrowKeyManager(int timeout, int slop) {
        this.timeout = timeout;
        this.slop = slop;
    }
}
