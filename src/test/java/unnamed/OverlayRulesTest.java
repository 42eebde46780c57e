/*
 * Exercises four overlay helpers directly under Robolectric, building each object by hand and
 * setting its fields rather than going through a service. The first test deletes screenshot files
 * from cache entry directories. The second drives the edge rim's reveal animation through paused
 * choreographer frames, then its suppression and its fade-out detach. The third steps the fold
 * state's idle timer. The last checks the size limit on messages arriving through the JavaScript
 * bridge.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Rules the overlay jobs rest on, for the parts already in the build. */
@RunWith(RobolectricTestRunner.class)
public final class OverlayRulesTest {
    @Test
    public void aScreenshotEntryLosesOnlyItsScreenshotsAndNeverALinkTarget() throws Exception {
        File root = Files.createTempDirectory("pet").toFile();
        File outside = new File(root, "kept.png");
        Files.write(outside.toPath(), new byte[]{1});
        File entry = new File(root, "entry");
        entry.mkdirs();
        Files.write(new File(entry, "screenshot.png").toPath(), new byte[]{1});
        Files.write(new File(entry, "note.txt").toPath(), new byte[]{1});
        // The link named like a screenshot points at a file outside the entry, so the assertions
        // below show that deleting the entry's screenshots removes the link itself and leaves its
        // target in place.
        Files.createSymbolicLink(new File(entry, "screenshot.jpg").toPath(), outside.toPath());
        ScreenshotCache.deleteScreenshotsIn(entry);
        assertFalse(new File(entry, "screenshot.png").exists());
        // A non-screenshot file keeps the entry directory alive.
        assertTrue(new File(entry, "note.txt").exists());
        assertTrue(outside.exists());
        // An entry whose only file is a screenshot is expected to disappear entirely once that
        // file goes.
        File single = new File(root, "single");
        single.mkdirs();
        Files.write(new File(single, "screenshot.jpg").toPath(), new byte[]{1});
        ScreenshotCache.deleteScreenshotsIn(single);
        assertFalse(single.exists());
    }

    @Test
    public void theEdgeRimFadesOutBeforeItsWindowGoesAndHidesWhileSuppressed() {
        // With the choreographer paused, frames are produced only when the main looper is idled.
        // At a 16 ms frame delay, idling 500 ms runs roughly 31 frames.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Context context = RuntimeEnvironment.getApplication();
        WindowOverlay rim = new WindowOverlay();
        WindowManager manager = context.getSystemService(WindowManager.class);
        rim.windowManager = manager;
        OverlayView view = new OverlayView(context);
        rim.overlayView = view;
        rim.frameDriver = new FrameDriver(true);
        rim.frameCallback = new OverlayFrameCallback(0, rim);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 792, -3);
        rim.layoutParams = params;
        rim.updateWindowSize();
        manager.addView(view, params);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        ((FrameDriver) rim.frameDriver).dispatchFrame(SystemClock.uptimeMillis(), true);
        rim.postFrameCallback2();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1.0f, view.reveal, 0.0f);

        // Passing true suppresses the rim, leaving its view INVISIBLE while it stays attached.
        // Passing false makes it VISIBLE again.
        rim.setOverlayVisible(true);
        assertEquals(View.INVISIBLE, view.getVisibility());
        rim.setOverlayVisible(false);
        assertEquals(View.VISIBLE, view.getVisibility());

        // After this call the view is still attached one frame later and detached after a further
        // 600 ms. This shows the fade runs to its end before the window is removed and the shown
        // flag drops back to false.
        rim.setShown(true);
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.isAttachedToWindow());
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(view.isAttachedToWindow());
        assertFalse(rim.shown);
    }

    @Test
    public void aTouchedBallDimsAgainAfterTheIdleDelay() {
        FoldState fold = new FoldState();
        fold.active = true;
        fold.idle = false;
        // The first tick at 1000 leaves the ball lit. Only a tick a full IDLE_DELAY after it dims
        // the ball.
        fold.advance(1000L);
        assertFalse(fold.idle);
        fold.advance(1000L + FoldState.IDLE_DELAY);
        assertTrue(fold.idle);
    }

    @Test
    public void anIslandMessageOverFourThousandCharsIsDropped() {
        List<Object> delivered = new ArrayList<>();
        // The sink prefixes each delivered message with its id and a colon, which is why "hi"
        // arrives as "7:hi".
        JsMessageBridge bridge = new JsMessageBridge(new JsMessageSink(7L, (id, message) -> delivered.add(id + ":" + message)));
        // 4097 characters is one over the 4096 limit, so this message is dropped while the short
        // one still goes through.
        bridge.postMessage("x".repeat(4097));
        bridge.postMessage("hi");
        // Delivery is posted to the main looper, so nothing reaches the list until the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("7:hi"), delivered);
    }
}
