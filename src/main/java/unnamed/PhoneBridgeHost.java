/*
 * The process's phone bridge: when the engine launches with phone control, start() starts a new
 * bridge (the earlier one stopped) with a new token and writes its endpoint (bridge.json) and the relay into the root
 * filesystem, so the engine's MCP client reaches PhoneTools through McpRequestRouter. A run-end
 * notice finishes the phone task of that runtime session. PhoneToolHandler runs the tools.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class PhoneBridgeHost {
    public static volatile PhoneBridge bridge;

    private PhoneBridgeHost() {
    }

    public static synchronized BridgeEndpoint start(Context context, File rootfs, MessageHandler logger) throws IOException {
        if (bridge != null) {
            bridge.stop();
        }
        ArrayList tools = new ArrayList<>();
        for (ToolSpec spec : PhoneTools.tools) {
            tools.add(MapFactory.linkedMapOf(new EventEntry("name", spec.name), new EventEntry("description", spec.description),
                    new EventEntry("inputSchema", MapFactory.linkedMapOf(new EventEntry("type", "object"),
                            new EventEntry("properties", spec.properties), new EventEntry("required", spec.required)))));
        }
        McpRequestRouter router = new McpRequestRouter(tools, new PhoneToolHandler(context),
                (arguments, caller) -> PhoneSystemTools.run(new PhoneToolCall(context, PhoneController.INSTANCE.get(context),
                        (PhoneCallerContext) caller, null, null, null), "diagnostics", (Map) arguments));
        MessageHandler runEnd = end -> new BridgeReply(JsonRpcMessages.resultResponse(Collections.emptyMap(), ((RunEndResult) end).id),
                () -> PhoneController.INSTANCE.get(context).finishTask(null, ((RunEndResult) end).sessionId,
                        ((RunEndResult) end).runId, null, false, null, null));
        MessageHandler toolCall = message -> {
            ToolCallResult call = (ToolCallResult) message;
            return new AsyncCall(() -> router.buildToolResult(call.id, call.toolName, call.arguments, call.callerContext, null,
                    new CompletionToken()));
        };
        bridge = new PhoneBridge(router, logger, runEnd, toolCall);
        BridgeEndpoint endpoint = bridge.start(false);
        PhoneSetup.writeBridgeConfig(rootfs, endpoint);
        PhoneSetup.installPhoneRelay(rootfs);
        return endpoint;
    }
}
