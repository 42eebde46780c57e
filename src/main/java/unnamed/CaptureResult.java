/*
 * One capture of the screen through the accessibility service: its windows (each with its node
 * tree), the app in front, whether the keyboard is up, and what may have disturbed it (a window
 * without a tree, a service that went away, an interrupted wait). Times are uptime ms.
 * release() drops the captured trees.
 */
package unnamed;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.util.ArrayList;
import java.util.List;

public final class CaptureResult {
    public List<WindowInfo> windows;
    public final String packageName;
    public final boolean partial;
    public final boolean truncated;
    public final boolean visualComplete;
    public final Boolean keyboardShown;
    public final String errorCode;
    public final String errorDetail;
    public final boolean rejected;
    public final boolean interrupted;
    public final Long startedAt;
    public final Long finishedAt;

    public CaptureResult(List<WindowInfo> windows, String packageName, boolean partial, boolean truncated,
            boolean visualComplete, Boolean keyboardShown, String errorCode, String errorDetail, boolean rejected,
            boolean interrupted, Long startedAt, Long finishedAt) {
        this.windows = windows;
        this.packageName = packageName;
        this.partial = partial;
        this.truncated = truncated;
        this.visualComplete = visualComplete;
        this.keyboardShown = keyboardShown;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.rejected = rejected;
        this.interrupted = interrupted;
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
    }

    /**
     * Captures the windows the service sees, the active one first. With settle, it first waits (at
     * most timeoutMs) until no accessibility event came for a moment; a wait that doesn't settle
     * leaves the capture not visually complete.
     */
    public static CaptureResult take(PhoneA11yController controller, long timeoutMs, boolean settle) {
        long startedAt = SystemClock.uptimeMillis();
        boolean settled = true;
        if (settle) {
            synchronized (controller.lock) {
                controller.deadlineMillis = startedAt + timeoutMs;
            }
            settled = controller.awaitIdle();
        }
        boolean interrupted = Thread.currentThread().isInterrupted();
        if (!controller.isConnected()) {
            return new CaptureResult(new ArrayList<>(), null, true, false, false, null, "disconnected", null, true,
                    interrupted, startedAt, SystemClock.uptimeMillis());
        }
        ArrayList<WindowInfo> windows = new ArrayList<>();
        boolean partial = false;
        boolean keyboard = false;
        String packageName = null;
        for (AccessibilityWindowInfo window : controller.service.getWindows()) {
            WindowKind kind = WindowKind.of(window.getType());
            if (kind == WindowKind.INPUT_METHOD) {
                keyboard = true;
            }
            AccessibilityNodeInfo root = window.getRoot();
            if (root == null) {
                partial = true;
            }
            String windowPackage = root != null && root.getPackageName() != null ? root.getPackageName().toString() : null;
            Rect rect = new Rect();
            window.getBoundsInScreen(rect);
            WindowInfo info = new WindowInfo(window.getId(), kind, root != null ? PhoneA11yController.capture(root) : null,
                    windowPackage, new NodeRect(rect.left, rect.top, rect.right, rect.bottom));
            if (window.isActive()) {
                windows.add(0, info);
                packageName = windowPackage;
            } else {
                windows.add(info);
            }
        }
        String errorCode = windows.isEmpty() ? "noWindow" : null;
        return new CaptureResult(windows, packageName, partial, false, settled && !partial, Boolean.valueOf(keyboard),
                errorCode, null, false, interrupted, startedAt, SystemClock.uptimeMillis());
    }

    public final void release() {
        windows = new ArrayList<>();
    }
}
