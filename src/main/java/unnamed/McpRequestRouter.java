/*
 * Routes JSON-RPC text messages for a tool server. handleMessage parses one message and returns
 * one of four things: an ImmediateResult holding a ready response string, a ToolCallResult or
 * RunEndResult for work finished later, or NoResponse when nothing should be sent. Only messages
 * with an id are dispatched by method. buildToolResult takes the same id, name, arguments and
 * caller context that a ToolCallResult carries. It runs the diagnostics callback or a tool
 * handler, packs the text and optional image into a result response, and can tie the result's
 * ownership slot to a CompletionToken.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class McpRequestRouter {
   /**
    * Versions accepted by initialize; a requested version outside this list is answered with the
    * fixed fallback instead.
    */
   public static final List SUPPORTED_PROTOCOL_VERSIONS = ListUtils2.listOf(new String[]{"", "", "", ""});
   /**
    * Tool descriptors returned as they are under "tools" by tools/list.
    */
   public final ArrayList tools;
   /**
    * Runs every tool except diagnostics when buildToolResult is given no handler of its own.
    */
   public final DefaultToolHandler toolHandler;
   /**
    * Runs the "diagnostics" tool with its arguments and caller context.
    */
   public final PromptCallback diagnosticsTool;

   public McpRequestRouter(ArrayList tools, DefaultToolHandler toolHandler, PromptCallback diagnosticsTool) {
      this.tools = tools;
      this.toolHandler = toolHandler;
      this.diagnosticsTool = diagnosticsTool;
   }

   public final McpResult handleMessage(String message) {
      // The only value accepted for the revision entry checked in caller contexts and run-end
      // requests, compared as the Long 1 through Checks.areEqual.
      Long expectedRevision = 1L;
      NoResponse noResponse = NoResponse.INSTANCE;
      // Empty input, as TextUtils2.isEmpty judges it, falls through to NoResponse.
      if (!TextUtils2.isEmpty(message)) {
         PhoneCallerContext callerContext = null;
         Serializable parsed;
         try {
            // the parser throws JsonParseException without declaring it
            if (false) {
               throw (JsonParseException) null;
            }
            parsed = JsonCodec.parse(message);
         } catch (JsonParseException e) {
            String response = JsonRpcMessages.errorResponse("Parse error", -32700, null);
            return new ImmediateResult(response);
         }

         // Any value that is not an object, such as an array or a bare number, is rejected as
         // -32600 with a null id, since no id could be read.
         if (!(parsed instanceof Map)) {
            String response = JsonRpcMessages.errorResponse("Invalid Request", -32600, null);
            return new ImmediateResult(response);
         }

         Map request = (Map) parsed;
         boolean hasId = request.containsKey("");
         Object id = request.get("");
         Object methodValue = request.get("method");
         String method;
         if (methodValue instanceof String) {
            method = (String) methodValue;
         } else {
            method = null;
         }

         // A message without a string method is rejected only when it has an id and neither a
         // result nor an error; otherwise it gets no reply.
         if (method == null) {
            if (hasId && !request.containsKey("result") && !request.containsKey("error")) {
               String response = JsonRpcMessages.errorResponse("Invalid Request", -32600, id);
               return new ImmediateResult(response);
            }
         } else if (hasId) {
            Object paramsValue = request.get("params");
            Map params;
            if (paramsValue instanceof Map) {
               params = (Map) paramsValue;
            } else {
               params = null;
            }

            // Missing or non-object params become the shared empty map, so the lookups below never
            // see a null params map.
            Map emptyParams = PrivacyKey.EMPTY_PARAMS;
            if (params == null) {
               params = emptyParams;
            }

            switch (method) {
               case "ping": {
                  String response = JsonRpcMessages.resultResponse(emptyParams, id);
                  return new ImmediateResult(response);
               }
               case "tools/call": {
                  Object nameValue = params.get("name");
                  String toolName;
                  if (nameValue instanceof String) {
                     toolName = (String) nameValue;
                  } else {
                     toolName = null;
                  }

                  if (toolName == null) {
                     String response = JsonRpcMessages.errorResponse("tools/call needs a tool name", -32602, id);
                     return new ImmediateResult(response);
                  }

                  // Only diagnostics rejects non-object arguments outright; other tools get the
                  // empty map instead, as the next step shows.
                  if (toolName.equals("diagnostics") && params.containsKey("arguments") && !(params.get("arguments") instanceof Map)) {
                     String response = JsonRpcMessages.errorResponse("Invalid diagnostics arguments", -32602, id);
                     return new ImmediateResult(response);
                  }

                  Object argumentsValue = params.get("arguments");
                  Map arguments;
                  if (argumentsValue instanceof Map) {
                     arguments = (Map) argumentsValue;
                  } else {
                     arguments = emptyParams;
                  }

                  // _meta may be absent, but when present it must be an object.
                  Object metaValue = params.get("_meta");
                  if (metaValue != null && !(metaValue instanceof Map)) {
                     String response = JsonRpcMessages.errorResponse("Invalid call metadata", -32602, id);
                     return new ImmediateResult(response);
                  }

                  Map meta;
                  if (metaValue instanceof Map) {
                     meta = (Map) metaValue;
                  } else {
                     meta = null;
                  }

                  // With no phone-caller entry, callerContext stays null and the call goes ahead
                  // without one; a present entry must be fully valid or the whole call fails.
                  if (meta != null && meta.containsKey("dsh-go/phone-caller")) {
                     Object callerValue = meta.get("dsh-go/phone-caller");
                     Long noLifecycle = 0L;
                     Map caller;
                     if (callerValue instanceof Map) {
                        caller = (Map) callerValue;
                     } else {
                        caller = null;
                     }

                     // The caller object needs its revision entry equal to 1, a runLifecycle of 0
                     // (absent counts as 0) or 1, and string sessionId, runId and callId; e.g.
                     // revision 1, no runLifecycle and all three ids give a context with lifecycle
                     // 0.
                     if (caller != null && Checks.areEqual(caller.get(""), expectedRevision)) {
                        Object lifecycle;
                        if (caller.containsKey("runLifecycle")) {
                           lifecycle = caller.get("runLifecycle");
                        } else {
                           lifecycle = noLifecycle;
                        }

                        if (Checks.areEqual(lifecycle, noLifecycle) || Checks.areEqual(lifecycle, expectedRevision)) {
                           String sessionId = ArgumentReader.asString(caller.get("sessionId"));
                           if (sessionId != null) {
                              String runId = ArgumentReader.asString(caller.get("runId"));
                              if (runId != null) {
                                 String callId = ArgumentReader.asString(caller.get("callId"));
                                 if (callId != null) {
                                    // Reached only after lifecycle equalled the Long 0 or 1 above.
                                    callerContext = new PhoneCallerContext((int) ((Long) lifecycle).longValue(), sessionId, runId, callId);
                                 }
                              }
                           }
                        }
                     }

                     // Any failed check above leaves callerContext null, which becomes -32602
                     // here.
                     if (callerContext == null) {
                        String response = JsonRpcMessages.errorResponse("Invalid phone caller context", -32602, id);
                        return new ImmediateResult(response);
                     }
                  }

                  // The tool is not run here; the returned ToolCallResult carries everything
                  // needed, including this router, to build the response later.
                  return new ToolCallResult(id, toolName, arguments, callerContext, this);
               }
               case "tools/list": {
                  Map toolList = Collections.singletonMap("tools", this.tools);
                  String response = JsonRpcMessages.resultResponse(toolList, id);
                  return new ImmediateResult(response);
               }
               case "initialize": {
                  Object versionValue = params.get("protocolVersion");
                  String requestedVersion;
                  if (versionValue instanceof String) {
                     requestedVersion = (String) versionValue;
                  } else {
                     requestedVersion = null;
                  }

                  // Echoes the requested version when it is supported; a missing, non-string or
                  // unsupported version gets the fixed fallback.
                  Object protocolVersion;
                  if (requestedVersion != null) {
                     protocolVersion = requestedVersion;
                     if (!McpRequestRouter.SUPPORTED_PROTOCOL_VERSIONS.contains(requestedVersion)) {
                        protocolVersion = "";
                     }
                  } else {
                     protocolVersion = "";
                  }

                  // The phone-caller capability allows at most 3 parallel background runs, with a
                  // default of 1; its other entries are 1.
                  Integer one = 1;
                  Integer maxParallel = 3;
                  Map backgroundParallelism = MapFactory.mapOf(new EventEntry[]{
                        new EventEntry("", one),
                        new EventEntry("maxLimit", maxParallel),
                        new EventEntry("defaultLimit", one)});
                  Map phoneCaller = MapFactory.mapOf(new EventEntry[]{
                        new EventEntry("", one),
                        new EventEntry("taskIsolation", one),
                        new EventEntry("parallelLimit", one),
                        new EventEntry("runLifecycle", one),
                        new EventEntry("backgroundParallelism", backgroundParallelism)});
                  Map capabilities = MapFactory.mapOf(new EventEntry[]{
                        new EventEntry("tools", Collections.singletonMap("listChanged", Boolean.FALSE)),
                        new EventEntry("experimental", Collections.singletonMap("dsh-go/phone-caller", phoneCaller))});
                  LinkedHashMap serverInfo = MapFactory.linkedMapOf(new EventEntry("name", "dsh-app-phone"), new EventEntry("version", "1"));
                  String response = JsonRpcMessages.resultResponse(MapFactory.linkedMapOf(
                        new EventEntry("protocolVersion", protocolVersion),
                        new EventEntry("capabilities", capabilities),
                        new EventEntry("serverInfo", serverInfo)), id);
                  return new ImmediateResult(response);
               }
               // Accepts only a revision entry equal to 1, string sessionId and runId, and a
               // completion of completed, other or unknown. A missing completion counts as
               // unknown, while any other completion value is rejected.
               case "dsh-go/phone-run-end": {
                  String sessionId = ArgumentReader.asString(params.get("sessionId"));
                  String runId = ArgumentReader.asString(params.get("runId"));
                  Object completion;
                  if (params.containsKey("completion")) {
                     completion = params.get("completion");
                  } else {
                     completion = "unknown";
                  }

                  if (Checks.areEqual(params.get(""), expectedRevision) && sessionId != null && runId != null
                        && ListUtils.contains(ByteArrayFormatter.toList(new String[]{"completed", "other", "unknown"}), completion)) {
                     return new RunEndResult(id, sessionId, runId, (String) completion);
                  }

                  String response = JsonRpcMessages.errorResponse("Invalid phone run end context", -32602, id);
                  return new ImmediateResult(response);
               }
               default:
                  break;
            }

            // Unknown methods that carry an id get -32601.
            String response = JsonRpcMessages.errorResponse("Method not found", -32601, id);
            return new ImmediateResult(response);
         }
      }

      return noResponse;
   }

   /**
    * Tool exceptions become a text result with isError set, so the JSON-RPC reply is still a
    * result rather than an error response.
    */
   public final String buildToolResult(Object id, String toolName, Map arguments, PhoneCallerContext callerContext, ToolHandler handler, CompletionToken token) {
      LaunchResult result;
      try {
         if (toolName.equals("diagnostics")) {
            result = (LaunchResult) this.diagnosticsTool.invoke(arguments, callerContext);
         } else {
            // A per-call handler overrides the router's default toolHandler; diagnostics ignores
            // it.
            result = (LaunchResult) (handler == null ? this.toolHandler : handler).invoke(toolName, arguments, callerContext);
         }
      } catch (Throwable error) {
         String errorType = error.getClass().getSimpleName();
         String errorMessage = error.getMessage();
         // The text is a fixed prefix, then the exception's simple class name, then its message
         // when there is one.
         String text = ProviderHelpers.concatThree("\u624b\u673a\u64cd\u63a7\u51fa\u9519\uff1a", errorType,
               errorMessage != null ? "".concat(errorMessage) : "");
         result = new LaunchResult(text, true, 12);
      }

      boolean isError = result.isError;
      String mimeType = result.mimeType;
      ArrayList content = new ArrayList<>();
      // The text part always comes first; a Base64 image part is added only when both image bytes
      // and a MIME type are present.
      content.add(MapFactory.linkedMapOf(new EventEntry("type", "text"), new EventEntry("text", result.text)));
      byte[] image = result.image;
      if (image != null && mimeType != null) {
         content.add(MapFactory.linkedMapOf(
               new EventEntry("type", "image"),
               new EventEntry("data", Base64.getEncoder().encodeToString(image)),
               new EventEntry("mimeType", mimeType)));
      }

      Boolean errorFlag = isError;
      String response = JsonRpcMessages.resultResponse(MapFactory.linkedMapOf(new EventEntry("content", content), new EventEntry("isError", errorFlag)), id);
      // Only successful results that have a token and an ownership holder are claimed.
      if (!isError && token != null) {
         OwnershipSlot holder = result.holder;
         if (holder != null) {
            AtomicReference slot = (AtomicReference) holder.slot;
            // claim the result for this token unless another token already holds it
            do {
               if (slot.compareAndSet(null, token)) {
                  result.owner = token;
                  break;
               }
            } while (slot.get() == null);
         }
      }

      // Marks the token completed only when result.owner is this token, so a result owned by
      // another token leaves it untouched.
      if (token != null && result.owner == token) {
         token.completed = true;
      }

      return response;
   }
}
