/*
 * A JSON-RPC response line that is written back as it is.
 */
package unnamed;

public final class ImmediateResult implements McpResult {
    public final String text;

    public ImmediateResult(String text) {
        this.text = text;
    }
}
