/*
 * Robolectric test of the pet's radial menu. Frames are driven by hand: its frame callback runs
 * every 16 ms until the open spring settles, then again after a close is requested. The
 * controller's static context and window manager are swapped for the test application's and
 * restored in finally, because they are process-wide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.WindowManager;

import java.util.ArrayList;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the dispatch bodies' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public final class DispatchRulesTest {
    @Test
    public void thePetMenuSpringsItsItemsOpenAndRunsItsCloseActionOnceItHasSettled() {
        Context context = RuntimeEnvironment.getApplication();
        Context appContext = PetOverlayController.appContext;
        WindowManager windowManager = PetOverlayController.windowManager;
        PetOverlayController.appContext = context;
        PetOverlayController.windowManager = context.getSystemService(WindowManager.class);
        try {
            openAndClose(context);
        } finally {
            PetOverlayController.appContext = appContext;
            PetOverlayController.windowManager = windowManager;
        }
    }

    private static void openAndClose(Context context) {
        ArrayList<MenuRow> rows = new ArrayList<>();
        for (MenuIcon icon : new MenuIcon[]{MenuIcon.ASK, MenuIcon.NEW_CHAT, MenuIcon.SETTINGS}) {
            // Each row's action returns Unit and does nothing, so only the close action is
            // counted.
            rows.add(new MenuRow(icon.name(), icon.name(), icon, false, () -> Unit.INSTANCE, 0));
        }
        // The last argument is a function reference to the controller's animationsEnabled method.
        RadialMenuView menu = new RadialMenuView(context, rows, () -> Unit.INSTANCE, new FunctionAdapter(0,
                PetOverlayController.instance, PetOverlayController.class, "animationsEnabled", "animationsEnabled()Z", 0, 6));
        PetOverlayController.placeMenu(menu, null);
        // 120 frames of 16 ms, about 1.9 s, are enough for every item's delta to settle at exactly
        // 1.
        for (int frame = 0; frame < 120; frame++) {
            SystemClock.sleep(16);
            menu.frameCallback.run();
        }
        for (PointState item : menu.startStates) {
            assertEquals(1.0F, item.delta, 0.0F);
        }
        int[] closed = {0};
        // Locking the menu with a pending action starts the close. After the same number of
        // frames, progress and every delta are 0, the action has run once and it has been cleared.
        menu.locked = true;
        menu.pendingAction = () -> {
            closed[0]++;
            return Unit.INSTANCE;
        };
        for (int frame = 0; frame < 120; frame++) {
            SystemClock.sleep(16);
            menu.frameCallback.run();
        }
        assertEquals(0.0F, menu.progress, 0.0F);
        for (PointState item : menu.startStates) {
            assertEquals(0.0F, item.delta, 0.0F);
        }
        assertEquals(1, closed[0]);
        assertNull(menu.pendingAction);
    }
}
