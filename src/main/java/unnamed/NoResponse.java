/*
 * A line that gets no reply: blank input, a notification or a response from the peer.
 */
package unnamed;

public final class NoResponse implements McpResult {
    public static final NoResponse INSTANCE = new NoResponse();

    private NoResponse() {
    }
}
