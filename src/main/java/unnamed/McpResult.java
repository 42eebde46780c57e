/*
 * What McpRequestRouter.handleMessage makes of one bridge line: a ready reply (ImmediateResult),
 * no reply (NoResponse), a tool call to run (ToolCallResult) or the end of a caller's run
 * (RunEndResult).
 */
package unnamed;

public interface McpResult {
}
