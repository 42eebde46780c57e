/*
 * Reads and acts on the screen through the connected accessibility service. Every connect
 * starts a new generation; work begun under an older generation is stale.
 */
package unnamed;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityEvent;
import android.view.Display;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class PhoneA11yController {
    private static final AtomicLong GENERATIONS = new AtomicLong();
    /** How long the screen must send no event to count as settled. */
    private static final long IDLE_MS = 300L;

    /** Counts the screen snapshots taken through any controller. */
    public static final java.util.concurrent.atomic.AtomicInteger snapshotCounter = new java.util.concurrent.atomic.AtomicInteger();
    public final Object lock = new Object();
    public final PhoneA11yService service;
    public final long generation = GENERATIONS.incrementAndGet();
    public volatile boolean connected = true;
    public volatile long lastEventAt;
    /** Uptime by which the action running under lock must be done. */
    public long deadlineMillis;
    /** The last observation of the screen; an action that may change the screen drops it. */
    public volatile Snapshot lastScreenshot;
    /** The focus input the model asked for and that may still be sent. */
    public volatile FocusRequest pendingFocus;
    /** Whether a gesture this controller dispatched is still running. */
    public final GestureActivity settings = new GestureActivity();

    /** The display this controller reads and acts on: the main screen's, or a task's background display. */
    public final int displayId;

    public PhoneA11yController(PhoneA11yService service) {
        this(service, Display.DEFAULT_DISPLAY);
    }

    public PhoneA11yController(PhoneA11yService service, int displayId) {
        this.service = service;
        this.displayId = displayId;
    }

    /** The root of the screen this controller drives: the active window, or the background display's app window. */
    public final AccessibilityNodeInfo root() {
        if (displayId == Display.DEFAULT_DISPLAY) {
            return service.getRootInActiveWindow();
        }
        List<AccessibilityWindowInfo> windows = service.getWindowsOnAllDisplays().get(displayId);
        for (AccessibilityWindowInfo window : windows != null ? windows : java.util.Collections.<AccessibilityWindowInfo>emptyList()) {
            if (window.getType() == AccessibilityWindowInfo.TYPE_APPLICATION && window.getRoot() != null) {
                return window.getRoot();
            }
        }
        return null;
    }

    public static final class Availability {
        public final boolean available;
        public final String reason;
        /** What to tell the user, where there is more to say than the reason code. */
        public final String message;

        public Availability(boolean available, String reason) {
            this(available, reason, null);
        }

        public Availability(boolean available, String reason, String message) {
            this.available = available;
            this.reason = reason;
            this.message = message;
        }
    }

    public final boolean isConnected() {
        return connected;
    }

    /** The screen this controller drives. */
    public final Screen getScreen() {
        return displayId == Display.DEFAULT_DISPLAY ? Screen.MAIN : Screen.BACKGROUND;
    }

    public final boolean isStale(long generation) {
        return !connected || generation != this.generation;
    }

    public final Availability availability() {
        if (!connected) {
            return new Availability(false, "disconnected");
        }
        if (PhoneController.INSTANCE.get(service).isDeviceLocked()) {
            return new Availability(false, "locked");
        }
        return new Availability(true, null);
    }

    /** The service went away or the screen turned off: nothing read so far may be acted on. */
    public final void invalidateState() {
        synchronized (lock) {
            lastScreenshot = null;
            pendingFocus = null;
            lock.notifyAll();
        }
    }

    public final void onEvent(AccessibilityEvent event) {
        synchronized (lock) {
            lastEventAt = event.getEventTime();
            lock.notifyAll();
        }
    }

    /**
     * The active window's tree as ViewNodes. A node with children that shows no text and takes no
     * input is a container: it counts only through its children.
     */
    public static ViewNode capture(AccessibilityNodeInfo node) {
        ArrayList<ViewNode> children = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                children.add(capture(child));
            }
        }
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        String text = node.getText() != null ? node.getText().toString() : null;
        String description = node.getContentDescription() != null ? node.getContentDescription().toString() : null;
        String hint = node.getHintText() != null ? node.getHintText().toString() : null;
        boolean acts = node.isClickable() || node.isLongClickable() || node.isCheckable() || node.isEditable()
                || node.isScrollable();
        ViewNode.Kind kind = node.getChildCount() > 0 && text == null && description == null && !acts
                ? ViewNode.Kind.CONTAINER : ViewNode.Kind.VIEW;
        return new ViewNode(kind, node.getClassName() != null ? node.getClassName().toString() : "",
                node.getViewIdResourceName(), new NodeRect(rect.left, rect.top, rect.right, rect.bottom), text,
                description, hint, node.isSelected(), node.isEnabled(), node.isPassword(), node.isEditable(),
                node.isClickable(), node.isLongClickable(), node.isCheckable(), node.isScrollable(),
                node.getExtras() != null && !node.getExtras().isEmpty() ? node.getExtras() : null,
                node.getChildCount(), children);
    }

    /** The nodes that carry something (ViewFilter), in tree order; a password field's text is left out. */
    public static void collectContent(ViewNode node, ArrayList<Map<String, Object>> out) {
        if (!node.kind.isContainer() && ViewFilter.isIgnorableNode(node)) {
            out.add(MapFactory.linkedOf(
                    new EventEntry("className", node.className),
                    new EventEntry("text", node.password ? null : node.text),
                    new EventEntry("description", node.contentDescription),
                    new EventEntry("bounds", AccessibilityTreeBuilder.toBoundsList(node.bounds)),
                    new EventEntry("clickable", node.clickable),
                    new EventEntry("editable", node.editable),
                    new EventEntry("password", node.password)));
        }
        for (Object child : node.children) {
            collectContent((ViewNode) child, out);
        }
    }

    /** Captures the windows the service sees (CaptureResult.take); with settle it first waits for the screen to settle. */
    public final CaptureResult capture(long timeoutMs, boolean settle) {
        return CaptureResult.take(this, timeoutMs, settle);
    }

    /** Whether a capture still describes the screen: the service is connected and the same window is active. */
    public final boolean verify(CaptureResult capture) {
        if (!connected || capture.windows.isEmpty()) {
            return false;
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        return root != null && Integer.valueOf(root.getWindowId()).equals(capture.windows.get(0).id);
    }

    /**
     * Observes the active window: one line per node that carries something (ViewFilter), numbered
     * in tree order, keyed by its resource id (or class); a password field's text is left out.
     * withHints adds an editable field's hint, withBounds each node's screen bounds.
     */
    public final Snapshot observe(boolean withHints, boolean withBounds) {
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        ArrayList<LineEntry> items = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        if (connected && root != null) {
            snapshotCounter.incrementAndGet();
            ArrayList<ViewNode> nodes = new ArrayList<>();
            collectNodes(capture(root), nodes);
            for (ViewNode node : nodes) {
                StringBuilder line = new StringBuilder();
                String shown = node.password ? null : node.text;
                line.append(shown != null ? shown : node.contentDescription != null ? node.contentDescription : "");
                if (withHints && node.editable && node.hintText != null) {
                    line.append(" (").append(node.hintText).append(')');
                }
                if (withBounds) {
                    NodeRect b = node.bounds;
                    line.append(" [").append(b.left).append(',').append(b.top).append(',').append(b.right).append(',')
                            .append(b.bottom).append(']');
                }
                int number = items.size() + 1;
                items.add(new LineEntry(line.toString(), number, node.resourceId != null ? node.resourceId : node.className));
                text.append(number).append(". ").append(line).append('\n');
            }
        }
        Snapshot snapshot = new Snapshot(items, text.toString());
        lastScreenshot = snapshot;
        return snapshot;
    }

    private static void collectNodes(ViewNode node, ArrayList<ViewNode> out) {
        if (!node.kind.isContainer() && ViewFilter.isIgnorableNode(node)) {
            out.add(node);
        }
        for (Object child : node.children) {
            collectNodes((ViewNode) child, out);
        }
    }

    /** Reads the active window into its content nodes. */
    public final Map<String, Object> readScreen() {
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (!connected || root == null) {
            return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", "noWindow"));
        }
        snapshotCounter.incrementAndGet();
        ArrayList<Map<String, Object>> nodes = new ArrayList<>();
        collectContent(capture(root), nodes);
        return MapFactory.linkedOf(
                new EventEntry("ok", Boolean.TRUE),
                new EventEntry("packageName", root.getPackageName() != null ? root.getPackageName().toString() : null),
                new EventEntry("nodes", nodes));
    }

    /** The target a focus input writes into: the node as the snapshot captured it. */
    public final TargetInfo toTargetInfo(ViewNode node, Snapshot snapshot) {
        snapshot.getClass();
        return node;
    }

    /** Whether request is still the pending focus input and its field still holds the input focus. */
    public final boolean isPendingFocusValid(FocusRequest request) {
        if (!connected || pendingFocus != request || SystemClock.uptimeMillis() >= deadlineMillis) {
            return false;
        }
        AccessibilityNodeInfo node = request.nodeInfo;
        return node != null && node.refresh() && node.isFocused() && node.isEditable();
    }

    /**
     * Waits (holding lock) until no accessibility event came for IDLE_MS, at most until the
     * deadline. False when the service went away, the thread was interrupted or the deadline passed.
     */
    public final boolean awaitIdle() {
        synchronized (lock) {
            while (connected) {
                long now = SystemClock.uptimeMillis();
                if (now >= deadlineMillis) {
                    return false;
                }
                long quietFor = now - lastEventAt;
                if (quietFor >= IDLE_MS) {
                    return true;
                }
                try {
                    lock.wait(Math.min(IDLE_MS - quietFor, deadlineMillis - now));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return false;
        }
    }

    /** Puts the field's selection where the pending input is to go; false when the request no longer holds. */
    public final boolean commitPendingInput(FocusRequest request, InputGate gate) {
        if (!isPendingFocusValid(request) || !gate.isReady()) {
            return false;
        }
        gate.connection.setSelection(request.selectionStart, request.selectionEnd);
        return true;
    }

    /**
     * Ends an action on node: what the model gets back. It counts only while the connection the
     * action began under (connectionId) is still this controller's; the int is kotlin's
     * default-argument mask.
     */
    public static ActionResult finishAction(PhoneA11yController owner, long connectionId, NodeHandle node, String detail,
            String summary, Snapshot observation, boolean verified, Object unused, int defaults) {
        owner.lastScreenshot = null;
        if (owner.isStale(connectionId)) {
            return new ActionResult(false, summary, null, detail, 0);
        }
        owner.pendingFocus = null;
        return new ActionResult(true, summary, observation, MapFactory.of(
                new EventEntry("detail", detail),
                new EventEntry("target", node.node.className),
                new EventEntry("verified", verified)), 0);
    }

    public static void recycleNode(AccessibilityNodeInfo node) {
        if (node != null) {
            node.recycle();
        }
    }
}
