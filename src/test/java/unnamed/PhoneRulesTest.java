/*
 * Unit tests that call each phone-control helper directly under Robolectric. They cover JSON-RPC
 * encoding and parsing, the MCP request router, policy merging, session and task tracking, overlay
 * preferences, prompt parsing and the prompt registry, bundle verification, bridge config writing,
 * screen-node filtering, skill document building and choice matching. The two private helpers at
 * the end build a view node with fixed bounds and a repeated string, so that each test spells out
 * only the fields it checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the phone jobs rest on, for the parts already in the build. */
@RunWith(RobolectricTestRunner.class)
public final class PhoneRulesTest {
    @Test
    public void jsonRpcRepliesKeepKeyOrderAndParsedIntegersAreLongs() throws Exception {
        // Replies keep the key order jsonrpc, id, then error or result. A Long id is written as a
        // bare number.
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":7,\"error\":{\"code\":-32601,\"message\":\"Method not found\"}}",
                JsonRpcMessages.errorResponse("Method not found", -32601, 7L));
        // A string id is escaped, so its embedded quote comes out as a backslash-quote.
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":\"a\\\"b\",\"result\":{\"tools\":[]}}",
                JsonRpcMessages.resultResponse(Collections.singletonMap("tools", new ArrayList<>()), "a\"b"));
        Map parsed = (Map) JsonCodec.parse(" {\"schema\": 1, \"x\": [1.5, true, null, \"\\u00e9\"]} ");
        assertEquals(1L, parsed.get("schema"));
        assertEquals(java.util.Arrays.asList(1.5, true, null, "\u00e9"), parsed.get("x"));
        // Trailing text, a missing value, a trailing comma, empty input and a leading zero must
        // each throw JsonParseException specifically. fail() throws an AssertionError, which is
        // not an Exception, so a parse that wrongly succeeds escapes the catch and fails the test.
        for (String bad : new String[]{"{} x", "{\"a\":}", "[1,]", "", "01"}) {
            try {
                JsonCodec.parse(bad);
                fail(bad);
            } catch (Exception e) {
                assertTrue(bad, e instanceof JsonParseException);
            }
        }
    }

    @Test
    public void mcpRouterAnswersJsonRpcLines() {
        ArrayList<Object> tools = new ArrayList<>();
        tools.add(Collections.singletonMap("name", "screen"));
        // The first lambda runs named tools and echoes argument x; the second serves diagnostics.
        // Both report 12 as their last field.
        McpRequestRouter router = new McpRequestRouter(tools,
                (tool, arguments, caller) -> new LaunchResult(tool + " ran with " + arguments.get("x"), false, 12),
                (arguments, caller) -> new LaunchResult("diagnostics", false, 12));
        // A blank line and a notification both get NoResponse, so nothing is written back.
        assertEquals(NoResponse.INSTANCE, router.handleMessage(""));
        assertEquals(NoResponse.INSTANCE, router.handleMessage("{\"method\":\"notifications/initialized\"}"));
        // When the line cannot be parsed, no id can be read, so the -32700 error carries a null
        // id.
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":null,\"error\":{\"code\":-32700,\"message\":\"Parse error\"}}",
                ((ImmediateResult) router.handleMessage("{oops")).text);
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{}}",
                ((ImmediateResult) router.handleMessage("{\"\":1,\"method\":\"ping\"}")).text);
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":2,\"result\":{\"tools\":[{\"name\":\"screen\"}]}}",
                ((ImmediateResult) router.handleMessage("{\"\":2,\"method\":\"tools/list\"}")).text);
        // An unknown method maps to -32601, and tools/call without a tool name maps to -32602.
        assertTrue(((ImmediateResult) router.handleMessage("{\"\":3,\"method\":\"nope\"}")).text.contains("-32601"));
        assertTrue(((ImmediateResult) router.handleMessage("{\"\":4,\"method\":\"tools/call\",\"params\":{}}")).text.contains("-32602"));

        // tools/call is not answered at once. The router returns a ToolCallResult holding the id,
        // tool name, arguments and caller, and buildToolResult produces the reply later.
        ToolCallResult call = (ToolCallResult) router.handleMessage(
                "{\"\":5,\"method\":\"tools/call\",\"params\":{\"name\":\"tap\",\"arguments\":{\"x\":3}}}");
        // With a null executor, buildToolResult falls back to the one given to the constructor, so
        // the text reads "tap ran with 3".
        assertEquals("{\"jsonrpc\":\"2.0\",\"id\":5,\"result\":{\"content\":[{\"type\":\"text\",\"text\":\"tap ran with 3\"}],\"isError\":false}}",
                router.buildToolResult(call.id, call.toolName, call.arguments, call.callerContext, null, new CompletionToken()));
        // A throwing executor yields an error result whose text joins the exception's simple class
        // name and its message with nothing between, and whose isError is true.
        String failed = router.buildToolResult(6L, "tap", Collections.emptyMap(), null,
                (tool, arguments, caller) -> { throw new IllegalStateException("gone"); }, null);
        assertTrue(failed, failed.contains("IllegalStateExceptiongone") && failed.endsWith("\"isError\":true}}"));

        // A run-end request that reports no completion value ends with completion "unknown".
        RunEndResult end = (RunEndResult) router.handleMessage(
                "{\"\":7,\"method\":\"dsh-go/phone-run-end\",\"params\":{\"\":1,\"sessionId\":\"s\",\"runId\":\"r\"}}");
        assertEquals("unknown", end.completion);
    }

    @Test
    public void policiesChangeOnlyWithBooleansWhileNoTaskRuns() {
        PolicySet current = new PolicySet(Collections.singletonMap("confirmTaps", true));
        Map<String, Object> request = new HashMap<>();
        request.put("confirmTaps", false);
        // While a task runs, the supplier returns true and merge refuses with null.
        assertNull(PolicyParser.merge(request, current, () -> true));
        PolicySet merged = PolicyParser.merge(request, current, () -> false);
        assertEquals(false, merged.state.get("confirmTaps"));
        // Merging a request that matches the current state again changes nothing and also returns
        // null, as does a non-boolean value such as "no".
        assertNull(PolicyParser.merge(request, merged, () -> false));
        assertNull(PolicyParser.merge(Collections.singletonMap("confirmTaps", "no"), current, () -> false));
    }

    @Test
    public void sessionsPauseResumeAndStopOnce() {
        List<String> changes = new ArrayList<>();
        // The callback counts registry changes. Adding the session and stopping it give exactly
        // the two counted at the end.
        SessionRegistry registry = new SessionRegistry(() -> {
            changes.add("changed");
            return Unit.INSTANCE;
        });
        // The tracker's clock always reads zero.
        TaskTracker tracker = new TaskTracker(() -> 0L);
        TaskSession session = new TaskSession("s1", null, tracker);
        GridPosition handle = tracker.open(5L, 0L, false);
        session.taskId = 5L;
        TaskRecord record = session.controller.start(5L, 0L);
        registry.add(session);

        assertTrue(registry.hasTask(5L));
        assertTrue(tracker.accepts(handle));
        // Pausing an already paused record returns false. setPaused accepts either the record or
        // its task id.
        assertTrue(session.controller.setPaused(record, true));
        assertFalse(session.controller.setPaused(record, true));
        assertTrue(session.isPaused());
        assertTrue(session.controller.setPaused(5L, false));

        List<String> stopped = new ArrayList<>();
        // Only the first stop returns true and runs its callback. It also makes the tracker reject
        // the task's handle and removes the task from lookup.
        assertTrue(registry.stop(session, () -> {
            stopped.add("stopped");
            return Unit.INSTANCE;
        }));
        assertFalse(registry.stop(session, () -> Unit.INSTANCE));
        assertFalse(tracker.accepts(handle));
        assertNull(registry.find(5L));
        assertEquals(1, stopped.size());
        assertEquals(2, changes.size());
    }

    @Test
    public void overlayPrefsAreClampedRoundedAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("idleOpacity", 0.456);
        args.put("autoCollapse", false);
        // 0.456 is rounded to two places, giving 0.46.
        OverlayPrefs saved = OverlayWindow.savePrefs(context, args);
        assertEquals(0.46F, saved.idleOpacity, 0.0F);
        assertFalse(saved.autoCollapse);
        // 0.1 is raised to the 0.3 floor. autoCollapse, absent from this update, keeps the false
        // saved before, because preferences persist across calls on the same context.
        OverlayPrefs kept = OverlayWindow.savePrefs(context, Collections.singletonMap("idleOpacity", 0.1));
        assertEquals(0.3F, kept.idleOpacity, 0.0F);
        assertFalse(kept.autoCollapse);
    }

    @Test
    public void presentPromptArgumentsNeedIdKindMessageAndOrigin() {
        Map<String, Object> raw = new HashMap<>();
        raw.put("requestId", "r1");
        raw.put("kind", "handoff");
        raw.put("message", "Log in, please");
        raw.put("origin", "chat");
        raw.put("taskId", 3);
        PromptRequest request = PromptParser.parse(raw);
        assertNotNull(request);
        assertEquals(PromptKind.HANDOFF, request.kind);
        // An Integer taskId of 3 comes back as the Long 3.
        assertEquals(Long.valueOf(3L), request.taskId);
        // A taskId of 0 is rejected, and so is a requestId of 201 characters.
        raw.put("taskId", 0);
        assertNull(PromptParser.parse(raw));
        raw.remove("taskId");
        raw.put("requestId", new String(new char[201]).replace('\0', 'x'));
        assertNull(PromptParser.parse(raw));
    }

    @Test
    public void bundlesAreCheckedStageByStage() throws Exception {
        // This builds one consistent bundle. The task id has the phone-task- prefix and 32
        // characters, the route names that task and revision, and the manifest carries the SHA-256
        // hashes of both the skill and the route.
        String taskId = "phone-task-" + repeat("a", 32);
        String revision = repeat("b", 32);
        byte[] skill = "# skill".getBytes("UTF-8");
        byte[] route = ("{\"taskId\":\"" + taskId + "\",\"bundleRevision\":\"" + revision + "\"}").getBytes("UTF-8");
        String manifest = "{\"schema\":1,\"bundleRevision\":\"" + revision + "\",\"draftRevision\":2,\"skillSha256\":\""
                + BundleVerifier.sha256Hex(skill) + "\",\"routeSha256\":\"" + BundleVerifier.sha256Hex(route) + "\"}";
        Map none = Collections.emptyMap();
        assertNull(BundleVerifier.verifyBundle(taskId, skill, route, manifest.getBytes("UTF-8"), none).error);
        // A 32769-byte skill reports SIZE even though the manifest here is a single invalid byte,
        // so the size check runs before the manifest is read.
        assertEquals(VerificationError.SIZE, BundleVerifier.verifyBundle(taskId, new byte[32769], route, new byte[]{(byte) 0xff}, none).error);
        // A lone 0xc3 lead byte is not valid UTF-8.
        assertEquals(VerificationError.UTF8, BundleVerifier.verifyBundle(taskId, new byte[]{(byte) 0xc3}, route, manifest.getBytes("UTF-8"), none).error);
        // The manifest is rejected both for an unknown extra key and for a draftRevision of 0.
        assertEquals(VerificationError.MANIFEST, BundleVerifier.verifyBundle(taskId, skill, route,
                manifest.replace("{", "{\"extra\":0,").getBytes("UTF-8"), none).error);
        assertEquals(VerificationError.MANIFEST, BundleVerifier.verifyBundle(taskId, skill, route,
                manifest.replace("\"draftRevision\":2", "\"draftRevision\":0").getBytes("UTF-8"), none).error);
        // Different skill bytes no longer match the manifest's hash, giving INTEGRITY. A route
        // naming another task gives ROUTE.
        assertEquals(VerificationError.INTEGRITY, BundleVerifier.verifyBundle(taskId, "# other".getBytes("UTF-8"), route,
                manifest.getBytes("UTF-8"), none).error);
        String otherTask = "phone-task-" + repeat("c", 32);
        assertEquals(VerificationError.ROUTE, BundleVerifier.verifyBundle(otherTask, skill, route, manifest.getBytes("UTF-8"), none).error);

        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("bundle");
        java.nio.file.Path file = java.nio.file.Files.write(dir.resolve("skill.md"), new byte[11]);
        // A file exactly at the cap is read whole. Caps of 10 and 0 fail with SIZE in the
        // BridgeException details.
        assertEquals(11, BundleVerifier.readFileBounded(file, 11).length);
        for (int cap : new int[]{10, 0}) {
            try {
                BundleVerifier.readFileBounded(file, cap);
                fail();
            } catch (Exception e) {
                assertEquals(VerificationError.SIZE, ((BridgeException) e).details);
            }
        }
        // A symbolic link is refused as UNAVAILABLE even with ample room under its cap.
        java.nio.file.Path link = java.nio.file.Files.createSymbolicLink(dir.resolve("link.md"), file);
        try {
            BundleVerifier.readFileBounded(link, 100);
            fail();
        } catch (Exception e) {
            assertEquals(VerificationError.UNAVAILABLE, ((BridgeException) e).details);
        }
    }

    @Test
    public void bridgeConfigIsWrittenOwnerOnlyUnderTheRoot() throws Exception {
        java.io.File root = java.nio.file.Files.createTempDirectory("rootfs").toFile();
        // The config is written under var/lib/dsh-app/phone inside the given root.
        PhoneSetup.writeBridgeConfig(root, new BridgeEndpoint("dsh-phone-1", 4711, "t0k"));
        java.io.File config = new java.io.File(root, "var/lib/dsh-app/phone/bridge.json");
        // Keys are written in a fixed order, followed by a trailing newline.
        assertEquals("{\"v\":1,\"abstract\":\"dsh-phone-1\",\"tcpPort\":4711,\"token\":\"t0k\"}\n",
                new String(java.nio.file.Files.readAllBytes(config.toPath()), "UTF-8"));
        // The file is owner read-write only and its directory owner-only. A single entry in the
        // directory means no temporary file is left beside it.
        assertEquals("rw-------", java.nio.file.attribute.PosixFilePermissions.toString(
                java.nio.file.Files.getPosixFilePermissions(config.toPath())));
        assertEquals("rwx------", java.nio.file.attribute.PosixFilePermissions.toString(
                java.nio.file.Files.getPosixFilePermissions(config.getParentFile().toPath())));
        assertEquals(1, config.getParentFile().list().length);
    }

    @Test
    public void screenNodesCountForContentAndContainersOnlyThroughChildren() {
        ViewNode blank = node(ViewNode.Kind.VIEW, "android.widget.TextView", null, false, Collections.emptyList());
        // isIgnorableNode is false for a text view without text and for a plain layout. It is true
        // for a view with text, a clickable view, a chart view or an image view.
        assertFalse(ViewFilter.isIgnorableNode(blank));
        assertTrue(ViewFilter.isIgnorableNode(node(ViewNode.Kind.VIEW, "android.widget.TextView", "OK", false, Collections.emptyList())));
        assertTrue(ViewFilter.isIgnorableNode(node(ViewNode.Kind.VIEW, "android.view.View", null, true, Collections.emptyList())));
        assertTrue(ViewFilter.isIgnorableNode(node(ViewNode.Kind.VIEW, "x.y.ChartView", null, false, Collections.emptyList())));
        assertTrue(ViewFilter.isIgnorableNode(node(ViewNode.Kind.VIEW, "android.widget.ImageView", null, false, Collections.emptyList())));
        assertFalse(ViewFilter.isIgnorableNode(node(ViewNode.Kind.VIEW, "x.y.CardLayout", null, false, Collections.emptyList())));
        ViewNode chart = node(ViewNode.Kind.VIEW, "x.y.ChartView", null, false, Collections.emptyList());
        // A container's own text and clickability do not count. With two blank children it is
        // still false, while one chart child makes it true.
        assertFalse(ViewFilter.isIgnorableNode(node(ViewNode.Kind.CONTAINER, "android.widget.LinearLayout", "own text", true,
                java.util.Arrays.asList(blank, blank))));
        assertTrue(ViewFilter.isIgnorableNode(node(ViewNode.Kind.CONTAINER, "android.widget.LinearLayout", null, false,
                java.util.Arrays.asList(blank, chart))));
    }

    @Test
    public void skillDocumentsNeedAnEligibleTraceAPhoneTaskNameAndFitTheCap() {
        String name = "phone-task-" + repeat("0", 32);
        List<Step> steps = new ArrayList<>();
        steps.add(new Step(ActionType.TAP, Screen.MAIN, ElementType.BUTTON, ButtonIntent.SAVE));
        steps.add(new Step(ActionType.TYPE, Screen.MAIN, ElementType.INPUT, null));
        SkillOutcome built = SkillMarkdownBuilder.buildSkill(new TaskSnapshot(9L, 1L, steps, true), name, false);
        SkillContent content = (SkillContent) built;
        assertEquals(9L, content.id);
        // The document opens with front matter whose first field is the task name.
        assertTrue(content.document.startsWith("---\nname: " + name + "\n"));
        assertTrue(content.document.contains("固定动作词「"));
        // The typing step gets numbered target and input placeholders. The tapped save button gets
        // no target_1 placeholder.
        assertTrue(content.document.contains("{{target_2}} 输入 {{input_2}}"));
        assertFalse(content.document.contains("{{target_1}}"));
        // A snapshot marked ineligible fails with TRACE_INELIGIBLE, and an upper-cased name fails
        // with INVALID_NAME.
        assertEquals(SkillFailureReason.TRACE_INELIGIBLE, ((SkillFailure) SkillMarkdownBuilder.buildSkill(
                new TaskSnapshot(9L, 1L, steps, false), name, false)).reason);
        assertEquals(SkillFailureReason.INVALID_NAME, ((SkillFailure) SkillMarkdownBuilder.buildSkill(
                new TaskSnapshot(9L, 1L, steps, true), name.toUpperCase(), false)).reason);
        List<Step> many = new ArrayList<>();
        // 400 scroll steps push the document past its size cap, giving TOO_LARGE.
        for (int i = 0; i < 400; i++) {
            many.add(new Step(ActionType.SCROLL_DOWN, Screen.MAIN, ElementType.LIST, null));
        }
        assertEquals(SkillFailureReason.TOO_LARGE, ((SkillFailure) SkillMarkdownBuilder.buildSkill(
                new TaskSnapshot(9L, 1L, many, true), name, false)).reason);
    }

    @Test
    public void promptsRunOneAtATimeEndOnceAndRefuseStaleAnswers() {
        // The registry's fields are assigned by hand, so the test sets its defaults, a history of
        // 20, the lock and an ordered entry map itself.
        PromptRegistry registry = new PromptRegistry();
        registry.defaults = PromptDefaults.INSTANCE;
        registry.history = new AnimationType(20);
        registry.lock = new Object();
        registry.entries = new LinkedHashMap<>();
        boolean[] live = {true};
        PromptChannel ask = new PromptChannel(PromptKind.NATIVE_CONFIRM, "Send?", null, "chat", null, null, 0);
        PromptState first = registry.tryStart("r1", "chat", ask, 5000L, () -> live[0]);
        // Only one prompt runs at a time, so a second start returns null while r1 is open.
        assertNull(registry.tryStart("r2", "chat", ask, 5000L, () -> true));
        PhonePromptRequest earlier = new PhonePromptRequest(first, PromptSurface.NOTIFICATION, "n0");
        PhonePromptRequest shown = new PhonePromptRequest(first, PromptSurface.APP, "n1");
        synchronized (first.lock) {
            first.activeRequest = shown;
        }
        // Only the state's activeRequest may answer. The earlier notification request is refused.
        assertFalse(earlier.choose(PromptChoice.ALLOW_ONCE));
        // Once the liveness check turns false, answering ends the prompt as STOPPED with reason
        // "stale". After that, cancel returns false and the entry is gone.
        live[0] = false;
        shown.choose(PromptChoice.ALLOW_ONCE);
        assertEquals(OutcomeStatus.STOPPED, first.outcome.status);
        assertEquals("stale", first.outcome.reason);
        assertFalse(first.cancel("cancelled"));
        assertTrue(registry.entries.isEmpty());

        // With r1 ended, the same request id can start again.
        PromptState second = registry.tryStart("r1", "chat", ask, 5000L, () -> true);
        PhonePromptRequest display = new PhonePromptRequest(second, PromptSurface.APP, "n2");
        synchronized (second.lock) {
            second.activeRequest = display;
        }
        assertTrue(display.choose(PromptChoice.DENY));
        assertEquals(OutcomeStatus.DENY, second.outcome.status);

        // A null request id is allowed. Idling 5001 ms passes the 5000 ms timeout, which ends the
        // prompt as TIMEOUT and clears current.
        PromptState third = registry.tryStart(null, "chat", ask, 5000L, () -> true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5001L, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(OutcomeStatus.TIMEOUT, third.outcome.status);
        assertNull(registry.current);
    }

    @Test
    public void promptAnswersMatchOneListedChoiceOrAllowedPartly() {
        ChoiceEntry send = new ChoiceEntry("button", "Send", 0);
        ArrayList<ChoiceEntry> choices = new ArrayList<>(java.util.Arrays.asList(send, new ChoiceEntry("button", "Cancel", 1)));
        // An exact match returns the listed entry itself inside ExactMatch.
        assertEquals(send, ((ExactMatch) ChoiceMatcher.findUniqueMatch(choices, new ChoiceEntry("button", "Send", 0), null, false)).choice);
        ChoiceEntry other = new ChoiceEntry("button", "Other", 2);
        // An unlisted choice of the allowed kind counts as a partial match only when partial
        // answers are allowed.
        assertEquals(PartialMatch.INSTANCE, ChoiceMatcher.findUniqueMatch(choices, other, "button", true));
        assertNull(ChoiceMatcher.findUniqueMatch(choices, other, "button", false));
        // The same text at another index, or a different kind, matches nothing.
        assertNull(ChoiceMatcher.findUniqueMatch(choices, new ChoiceEntry("button", "Send", 5), null, true));
        assertNull(ChoiceMatcher.findUniqueMatch(choices, send, "tab", true));
        // Once a second "Send" is listed, even the exact first entry no longer counts as a unique
        // match.
        choices.add(new ChoiceEntry("button", "Send", 3));
        assertNull(ChoiceMatcher.findUniqueMatch(choices, send, null, true));
    }

    /**
     * Every node gets the same 10 by 10 bounds, and its child count is taken from the list size.
     */
    private static ViewNode node(ViewNode.Kind kind, String className, String text, boolean clickable, List children) {
        return new ViewNode(kind, className, null, new NodeRect(0, 0, 10, 10), text, null, null, false, true, false,
                false, clickable, false, false, false, null, children.size(), children);
    }

    private static String repeat(String s, int n) {
        // This builds n NUL characters and replaces each with s, so n copies result and n of 0
        // gives an empty string.
        return new String(new char[n]).replace("\0", s);
    }
}
