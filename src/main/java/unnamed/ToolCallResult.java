/*
 * A tools/call request that passed the router's checks; the bridge runs it and answers with
 * router.buildToolResult for the same id.
 */
package unnamed;

import java.util.Map;

public final class ToolCallResult implements McpResult {
    public final Object id;
    public final String toolName;
    public final Map arguments;
    public final PhoneCallerContext callerContext;
    public final McpRequestRouter router;

    public ToolCallResult(Object id, String toolName, Map arguments, PhoneCallerContext callerContext,
            McpRequestRouter router) {
        this.id = id;
        this.toolName = toolName;
        this.arguments = arguments;
        this.callerContext = callerContext;
        this.router = router;
    }
}
