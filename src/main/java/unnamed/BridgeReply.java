/*
 * What the phone bridge's synchronous handler answers a request with: the reply line, and the work
 * that follows it, which runs on the bridge's pool (IndexedRunnable kind 10) while the line is
 * written.
 */
package unnamed;

public final class BridgeReply {
    public final String payload;
    public final Runnable followUp;

    public BridgeReply(String payload, Runnable followUp) {
        this.payload = payload;
        this.followUp = followUp;
    }
}
