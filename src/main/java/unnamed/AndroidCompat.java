/*
 * Static one-line wrappers around Android platform calls, each passing fixed argument values so
 * that callers need not repeat them. They cover package manager flags, the chosen component of a
 * chooser result, ImageReader builder settings, text through an accessibility input connection,
 * window root nodes, sync fences, handwriting and surface transactions.
 */
package unnamed;

import android.accessibilityservice.InputMethod;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.view.SurfaceControl;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.view.inputmethod.SurroundingText;

public abstract class AndroidCompat {

    public static void noOp() {
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0x1000);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0x10000);
    }

    public static PackageManager.ResolveInfoFlags zeroResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }

    public static Object chosenComponent(Intent intent) {
        // Returns null when the intent carries no chosen-component extra.
        return intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                ComponentName.class);
    }

    public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    public static void setPrivateImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(34);
    }

    public static void setUsageFlags(ImageReader.Builder builder) {
        builder.setUsage(256L);
    }

    public static void limitMaxImages(ImageReader.Builder builder) {
        // At most four images can be acquired from the reader at one time.
        builder.setMaxImages(4);
    }

    public static InputMethod.AccessibilityInputConnection currentInputConnection(
            InputMethod service) {
        return service.getCurrentInputConnection();
    }

    public static void commitText(InputMethod.AccessibilityInputConnection connection,
                                  String text) {
        // A cursor position of 1 puts the cursor just after the committed text.
        connection.commitText(text, 1, null);
    }

    public static SurroundingText surroundingText(InputMethod.AccessibilityInputConnection connection) {
        // Asks for up to 1024 characters before and after the cursor; flags 0 requests plain text
        // without styles.
        return connection.getSurroundingText(1024, 1024, 0);
    }

    public static AccessibilityNodeInfo rootNode(AccessibilityWindowInfo window) {
        // Prefetching strategy 0 fetches only the root node.
        return window.getRoot(0);
    }

    public static void awaitFence(SyncFence fence) {
        // Blocks the calling thread with no timeout until the fence signals.
        fence.awaitForever();
    }

    public static void disableAutoHandwriting(View view) {
        // Stylus handwriting then does not start automatically on this view.
        view.setAutoHandwritingEnabled(false);
    }

    public static void setCropRect(SurfaceControl.Transaction transaction,
                                   SurfaceControl surface, Rect rect) {
        // The crop takes effect only once the transaction is applied.
        transaction.setCrop(surface, rect);
    }

    public static void hideSurface(SurfaceControl.Builder builder) {
        builder.setHidden(true);
    }
}
