package io.github.taldafen.dsh_app;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.accessibilityservice.InputMethod;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.HardwareBuffer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.SurroundingText;
import android.view.inputmethod.TextAttribute;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import com.android.internal.inputmethod.CancellationGroup;
import com.android.internal.inputmethod.IRemoteAccessibilityInputConnection;
import com.android.internal.inputmethod.RemoteAccessibilityInputConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowRemoteAccessibilityInputConnection;
import org.robolectric.util.ReflectionHelpers;

/**
 * The system's side of the accessibility service for the start command: gestures are played to their
 * end, a screenshot is the display drawn from the active window's nodes (each node's bounds filled), and
 * the focused editable field is bound to the service's input method, which edits that node's text.
 */
public final class A11yHost {
    /** The frames the screenshots' buffers hold (a buffer here has no memory of its own). */
    static final Map<HardwareBuffer, Bitmap> frames = new WeakHashMap<>();

    private A11yHost() {
    }

    /** Binds the input method to the focused editable node under root, as the system does when a field takes focus. */
    static void focus(AccessibilityService service, AccessibilityNodeInfo root) throws Exception {
        RemoteAccessibilityInputConnection connection = new RemoteAccessibilityInputConnection(
                ReflectionHelpers.createNullProxy(IRemoteAccessibilityInputConnection.class), new CancellationGroup());
        if (!(Shadow.extract(connection) instanceof Field)) {
            return;
        }
        if (service.getInputMethod() == null) {
            ReflectionHelpers.setField(service, "mInputMethod", service.onCreateInputMethod());
        }
        AccessibilityNodeInfo field = root != null ? focused(root) : null;
        if (field == null) {
            ReflectionHelpers.callInstanceMethod(InputMethod.class, service.getInputMethod(), "doFinishInput");
            return;
        }
        ((Field) Shadow.extract(connection)).node = field;
        EditorInfo info = new EditorInfo();
        int end = field.getText() != null && !field.isShowingHintText() ? field.getText().length() : 0;
        info.initialSelStart = field.getTextSelectionStart() >= 0 ? field.getTextSelectionStart() : end;
        info.initialSelEnd = field.getTextSelectionEnd() >= 0 ? field.getTextSelectionEnd() : end;
        field.setTextSelection(info.initialSelStart, info.initialSelEnd);
        ReflectionHelpers.callInstanceMethod(InputMethod.class, service.getInputMethod(), "startInput",
                ReflectionHelpers.ClassParameter.from(RemoteAccessibilityInputConnection.class, connection),
                ReflectionHelpers.ClassParameter.from(EditorInfo.class, info));
    }

    /** The focused editable node itself (getChild hands out copies; the field's text lives in the window's own node). */
    private static AccessibilityNodeInfo focused(AccessibilityNodeInfo node) {
        if (node.isFocused() && node.isEditable()) {
            return node;
        }
        java.util.List<AccessibilityNodeInfo> children = ReflectionHelpers.getField(Shadow.extract(node), "children");
        for (int i = 0; children != null && i < children.size(); i++) {
            AccessibilityNodeInfo found = focused(children.get(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Implements(AccessibilityService.class)
    public static class Service extends ShadowAccessibilityService {
        @RealObject
        private AccessibilityService service;

        /** The system plays the strokes and, after the last one ends, tells the callback on its handler. */
        @Implementation
        protected boolean dispatchGesture(GestureDescription gesture, AccessibilityService.GestureResultCallback callback,
                Handler handler) {
            boolean sent = super.dispatchGesture(gesture, callback, handler);
            if (sent && callback != null) {
                long length = 0;
                for (int i = 0; i < gesture.getStrokeCount(); i++) {
                    length = Math.max(length, gesture.getStroke(i).getStartTime() + gesture.getStroke(i).getDuration());
                }
                long played = length;
                Handler to = handler != null ? handler : new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    SystemClock.sleep(played);
                    to.post(() -> callback.onCompleted(gesture));
                }).start();
            }
            return sent;
        }

        /** The display, white, with each node of the active window filled in its bounds (deeper nodes darker). */
        @Implementation
        protected void takeScreenshot(int displayId, Executor executor, AccessibilityService.TakeScreenshotCallback callback) {
            Point size = new Point();
            service.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(size);
            int[] pixels = new int[size.x * size.y];
            Arrays.fill(pixels, 0xFFFFFFFF);
            AccessibilityNodeInfo root = service.getRootInActiveWindow();
            if (root != null) {
                draw(root, 0, pixels, size.x, size.y);
            }
            Bitmap frame = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
            frame.setPixels(pixels, 0, size.x, 0, 0, size.x, size.y);
            HardwareBuffer buffer = HardwareBuffer.create(size.x, size.y, HardwareBuffer.RGBA_8888, 1,
                    HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
            synchronized (frames) {
                frames.put(buffer, frame);
            }
            AccessibilityService.ScreenshotResult shot = ReflectionHelpers.callConstructor(AccessibilityService.ScreenshotResult.class,
                    ReflectionHelpers.ClassParameter.from(HardwareBuffer.class, buffer),
                    ReflectionHelpers.ClassParameter.from(ColorSpace.class, ColorSpace.get(ColorSpace.Named.SRGB)),
                    ReflectionHelpers.ClassParameter.from(long.class, SystemClock.elapsedRealtimeNanos()));
            executor.execute(() -> callback.onSuccess(shot));
        }

        private static void draw(AccessibilityNodeInfo node, int depth, int[] pixels, int width, int height) {
            Rect b = new Rect();
            node.getBoundsInScreen(b);
            int grey = Math.max(0x30, 0xE0 - 0x30 * depth);
            int color = 0xFF000000 | (grey << 16) | (grey << 8) | (node.isClickable() || node.isEditable() ? 0xFF : grey);
            for (int y = Math.max(0, b.top); y < Math.min(height, b.bottom); y++) {
                for (int x = Math.max(0, b.left); x < Math.min(width, b.right); x++) {
                    pixels[y * width + x] = color;
                }
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                if (node.getChild(i) != null) {
                    draw(node.getChild(i), depth + 1, pixels, width, height);
                }
            }
        }
    }

    /** A screenshot's buffer wraps as a bitmap of the frame drawn into it. */
    @Implements(value = Bitmap.class, isInAndroidSdk = false)
    public static class Screen extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap wrapHardwareBuffer(HardwareBuffer buffer, ColorSpace colorSpace) {
            synchronized (frames) {
                Bitmap frame = frames.get(buffer);
                return frame != null ? frame.copy(Bitmap.Config.HARDWARE, false) : null;
            }
        }
    }

    /** The focused field behind the input method's connection: its node's text and selection change as an editor's would. */
    @Implements(value = RemoteAccessibilityInputConnection.class, isInAndroidSdk = false)
    public static class Field extends ShadowRemoteAccessibilityInputConnection {
        AccessibilityNodeInfo node;

        private String text() {
            return node.getText() != null && !node.isShowingHintText() ? node.getText().toString() : "";
        }

        private void edit(int start, int end, CharSequence with, int cursor) {
            String text = text();
            node.setShowingHintText(false);
            node.setText(text.substring(0, start) + with + text.substring(end));
            node.setTextSelection(cursor, cursor);
        }

        @Override
        @Implementation
        protected void commitText(CharSequence text, int newCursorPosition, TextAttribute attribute) {
            super.commitText(text, newCursorPosition, attribute);
            int start = Math.min(node.getTextSelectionStart(), node.getTextSelectionEnd());
            int end = Math.max(node.getTextSelectionStart(), node.getTextSelectionEnd());
            edit(start, end, text, newCursorPosition > 0 ? start + text.length() + newCursorPosition - 1 : start + newCursorPosition);
        }

        @Override
        @Implementation
        protected void setSelection(int start, int end) {
            super.setSelection(start, end);
            int length = text().length();
            node.setTextSelection(Math.min(start, length), Math.min(end, length));
        }

        @Override
        @Implementation
        protected SurroundingText getSurroundingText(int before, int after, int flags) {
            super.getSurroundingText(before, after, flags);
            String text = text();
            int from = Math.max(0, node.getTextSelectionStart() - before);
            int to = Math.min(text.length(), node.getTextSelectionEnd() + after);
            return new SurroundingText(text.substring(from, to), node.getTextSelectionStart() - from,
                    node.getTextSelectionEnd() - from, from);
        }
    }
}
