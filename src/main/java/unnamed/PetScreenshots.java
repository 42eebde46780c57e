/*
 * The screenshot the pet's menu asks for: taken through the app's accessibility service (Android
 * 11 and later) and saved as {cache}/pet_screenshots/<random id>/screenshot.png, where
 * ScreenshotCache finds it. The pet, hidden for the capture, is shown again, then the callback gets
 * a ScreenshotResult on the main thread: the file's path, or why there is none.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.HardwareBuffer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public final class PetScreenshots {
    private PetScreenshots() {
    }

    /**
     * Checks run in order: below API 30 the result is UNSUPPORTED even when the service is up, and
     * a missing service then gives UNAVAILABLE. Otherwise the capture is posted 100 ms later on
     * the main thread. Every outcome, early or not, ends in deliver.
     */
    public static void launch(Context context, Function1 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        PhoneA11yService service = PhoneA11yService.instance;
        if (Build.VERSION.SDK_INT < 30) {
            deliver(main, callback, new ScreenshotResult(null, InjectionResult.UNSUPPORTED));
            return;
        }
        if (service == null) {
            deliver(main, callback, new ScreenshotResult(null, InjectionResult.UNAVAILABLE));
            return;
        }
        // The screenshot callbacks run on this shared executor, so save's copying and PNG writing
        // stay off the main thread; deliver brings the result back.
        ExecutorService executor = (ExecutorService) ContextRegistry.executor.getValue();
        // The pet was hidden just before; the capture waits a moment so the hidden pet is off the
        // frame it takes.
        main.postDelayed(() -> service.takeScreenshot(Display.DEFAULT_DISPLAY, executor, new AccessibilityService.TakeScreenshotCallback() {
            @Override
            public void onSuccess(AccessibilityService.ScreenshotResult shot) {
                deliver(main, callback, save(context, shot));
            }

            @Override
            public void onFailure(int errorCode) {
                InjectionResult reason;
                // Each known error code maps to its own InjectionResult; any other code becomes
                // FAILED.
                switch (errorCode) {
                    case AccessibilityService.ERROR_TAKE_SCREENSHOT_NO_ACCESSIBILITY_ACCESS:
                        reason = InjectionResult.DENIED;
                        break;
                    case AccessibilityService.ERROR_TAKE_SCREENSHOT_INTERVAL_TIME_SHORT:
                        reason = InjectionResult.BUSY;
                        break;
                    case AccessibilityService.ERROR_TAKE_SCREENSHOT_INVALID_DISPLAY:
                        reason = InjectionResult.UNSUPPORTED;
                        break;
                    default:
                        reason = InjectionResult.FAILED;
                        break;
                }
                deliver(main, callback, new ScreenshotResult(null, reason));
            }
        }), 100L);
    }

    /**
     * Wraps the hardware buffer as a bitmap and copies it into an ARGB_8888 bitmap before
     * encoding. The buffer is closed in finally, so this holds on every return and on any
     * exception, which becomes FAILED.
     */
    private static ScreenshotResult save(Context context, AccessibilityService.ScreenshotResult shot) {
        HardwareBuffer buffer = shot.getHardwareBuffer();
        try {
            Bitmap hardware = Bitmap.wrapHardwareBuffer(buffer, shot.getColorSpace());
            if (hardware == null) {
                return new ScreenshotResult(null, InjectionResult.FAILED);
            }
            Bitmap bitmap = hardware.copy(Bitmap.Config.ARGB_8888, false);
            hardware.recycle();
            // A fresh random directory per capture keeps captures from overwriting each other;
            // mkdirs returning false, whether the directory already exists or cannot be made, ends
            // in FAILED.
            File dir = new File(new File(context.getCacheDir(), "pet_screenshots"), UUID.randomUUID().toString());
            if (bitmap == null || !dir.mkdirs()) {
                return new ScreenshotResult(null, InjectionResult.FAILED);
            }
            File file = new File(dir, "screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();
            return new ScreenshotResult(file.getAbsolutePath(), null);
        } catch (Exception e) {
            return new ScreenshotResult(null, InjectionResult.FAILED);
        } finally {
            buffer.close();
        }
    }

    /**
     * Posting to the main handler makes the callback always run on the main thread. Clearing the
     * capture flag before invoking it lets the pet be shown again before the caller sees the
     * result.
     */
    private static void deliver(Handler main, Function1 callback, ScreenshotResult result) {
        main.post(() -> {
            PetOverlayController.setCapturing(false);
            callback.invoke(result);
        });
    }
}
