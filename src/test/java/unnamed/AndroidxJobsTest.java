/*
 * Robolectric tests for the app's own versions of androidx-style helpers: the camera permission
 * listener, a permission wrapper that depends on the SDK level, a window layout tracker and an
 * insets applier. Permission results reach the listener through the activity's plugin binding, as
 * they do for a running engine. The layout test drives the backend's callback by hand and watches
 * the backend's window registrations. Each test builds its own activity or DartSide, and the one
 * that changes SDK_INT restores it in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.github.taldafen.dsh_app.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public final class AndroidxJobsTest {
    /**
     * NOTIFY is a runtime permission only from API 33, which is the rule the SDK test checks.
     */
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private static final String CAMERA = "android.permission.CAMERA";

    @Test
    public void cameraPermissionIsAnsweredOnceThroughTheActivity() {
        DartSide side = new DartSide();
        List<String> denied = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        // The listener goes on the binding held by the engine's plugin registry, so results that
        // the activity receives are passed on to it.
        ActivityPluginBinding binding = side.activity.getFlutterEngine().getPlugins().activityBinding;
        binding.addRequestPermissionsResultListener(new CameraPermissionResultListener(denied::add));

        // Request code 7 is not the camera listener's, so this grant leaves both lists empty.
        side.activity.onRequestPermissionsResult(7, new String[]{CAMERA}, new int[]{0});
        // With code 1926 and an empty grant array the first listener records the denial. The
        // single-element lists at the end show that it then answers nothing more, so the later
        // grant reaches only the second listener.
        side.activity.onRequestPermissionsResult(1926, new String[]{CAMERA}, new int[0]);
        binding.addRequestPermissionsResultListener(new CameraPermissionResultListener(granted::add));
        side.activity.onRequestPermissionsResult(1926, new String[]{CAMERA}, new int[]{0});

        assertEquals(Collections.singletonList("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED"), denied);
        // A grant is reported as null, which means no error.
        assertEquals(Collections.singletonList(null), granted);
    }

    @Test
    public void postNotificationsIsNoRuntimePermissionBelowApi33() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is set through reflection to make the code take
        // its pre-33 branch.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            PermissionCompat.requestPermissionsCompat(activity, new String[]{NOTIFY, CAMERA}, 5);
            // Below 33, NOTIFY is filtered out and only CAMERA goes to the activity.
            assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            PermissionCompat.requestPermissionsCompat(activity, new String[]{NOTIFY}, 6);
            // A request that is left empty after filtering never reaches the activity, so the last
            // recorded request still has code 5.
            assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);

            shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            // Below 33 the check follows NotificationManager's enabled flag, and -1 is
            // PackageManager.PERMISSION_DENIED.
            assertEquals(-1, PermissionCompat.checkPermission(activity, NOTIFY));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // At the restored level both names are requested unchanged.
        PermissionCompat.requestPermissionsCompat(activity, new String[]{NOTIFY, CAMERA}, 7);
        assertArrayEquals(new String[]{NOTIFY, CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void layoutReachesEachListenerOfTheActivityAndTheLastRemovalUnregistersIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtensionWindowBackend backend = new ExtensionWindowBackend();
        WindowLayoutTracker tracker = new WindowLayoutTracker(backend);
        List<WindowLayoutInfo> first = new ArrayList<>();
        List<WindowLayoutInfo> second = new ArrayList<>();
        LayoutConsumer a = first::add;
        LayoutConsumer b = second::add;

        // Runnable::run delivers on the calling thread, so the assertions can follow at once. Two
        // listeners on one activity share a single backend registration, and the second one gets
        // the layout already known, so both lists hold the same single entry.
        tracker.addListener(activity, Runnable::run, a);
        tracker.addListener(activity, Runnable::run, b);
        assertEquals(1, backend.windows.size());
        assertEquals(first, second);
        assertEquals(1, second.size());

        WindowLayoutInfo folded = new WindowLayoutInfo(Arrays.asList("fold"));
        // One backend callback for the activity fans out to every listener registered for it.
        backend.callback.onWindowLayoutChanged(activity, folded);
        assertSame(folded, first.get(1));
        assertSame(folded, second.get(1));

        // The registration stays while any listener for the activity remains, and it goes with the
        // last one.
        tracker.removeListener(a);
        assertFalse(backend.windows.isEmpty());
        tracker.removeListener(b);
        assertTrue(backend.windows.isEmpty());
    }

    @Test
    public void removeListenerWaitsForTheLockAddListenerTakes() throws Exception {
        WindowLayoutTracker tracker = new WindowLayoutTracker(new ExtensionWindowBackend());
        // The lambda was never added, yet removing it still has to take the tracker's lock.
        Thread remover = new Thread(() -> tracker.removeListener(info -> { }));
        // The lock is static and shared by all trackers, so holding it here stalls the remover,
        // which is still alive after 300 ms.
        WindowLayoutTracker.lock.lock();
        try {
            remover.start();
            remover.join(300);
            assertTrue(remover.isAlive());
        } finally {
            WindowLayoutTracker.lock.unlock();
        }
        // Once the lock is released, the remover finishes within five seconds.
        remover.join(5000);
        assertFalse(remover.isAlive());
    }

    @Test
    public void insetsPassThroughTheTransformer() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        WindowInsets given = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        // The transformer replaces the given insets (1,2,3,4) with insets that keep only the top
        // value of 2.
        WindowInsets applied = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 2, 0, 0)).build();
        List<WindowInsets> seen = new ArrayList<>();
        view.setOnApplyWindowInsetsListener(new WindowInsetsApplier(view, insets -> {
            seen.add(insets.toWindowInsets());
            return InsetsCompat.fromWindowInsets(applied, null);
        }));

        // The view returns the very object that the transformer built, and the transformer saw the
        // original insets exactly once.
        assertSame(applied, view.dispatchApplyWindowInsets(given));
        assertEquals(Collections.singletonList(given), seen);
    }
}
