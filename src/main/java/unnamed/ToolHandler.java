/*
 * Runs one phone tool: (tool name, arguments, caller) to a LaunchResult.
 */
package unnamed;

import java.util.Map;

public interface ToolHandler {
    Object invoke(String toolName, Map arguments, PhoneCallerContext callerContext);
}
