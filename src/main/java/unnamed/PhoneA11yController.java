/*
 * Reads and acts on the screen through the connected accessibility service. Every connect
 * starts a new generation; work begun under an older generation is stale.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class PhoneA11yController {
    private static final AtomicLong GENERATIONS = new AtomicLong();

    /** Counts the screen snapshots taken through any controller. */
    public static final java.util.concurrent.atomic.AtomicInteger snapshotCounter = new java.util.concurrent.atomic.AtomicInteger();
    public final Object lock = new Object();
    public final PhoneA11yService service;
    public final long generation = GENERATIONS.incrementAndGet();
    public volatile boolean connected = true;
    public volatile long lastEventAt;

    public PhoneA11yController(PhoneA11yService service) {
        this.service = service;
    }

    public static final class Availability {
        public final boolean available;
        public final String reason;

        public Availability(boolean available, String reason) {
            this.available = available;
            this.reason = reason;
        }
    }

    public final boolean isConnected() {
        return connected;
    }

    /** The screen this controller drives: the accessibility service sees the main screen. */
    public final Screen getScreen() {
        return Screen.MAIN;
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
            connected = false;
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

    public final void recycleNode(AccessibilityNodeInfo node) {
        if (node != null) {
            node.recycle();
        }
    }
}
