package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Context;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * dsh/phone presentPrompt: refused while phone control is off and while no task runs; otherwise shown
 * as a dialog in the app, whose answer is the reply.
 */
@RunWith(RobolectricTestRunner.class)
public final class PhonePromptTest {
    private static Map<String, Object> confirm(String id) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("requestId", id);
        args.put("kind", "confirm");
        args.put("message", "Send the message?");
        args.put("origin", "chat");
        return args;
    }

    @Test
    public void presentPromptIsAnsweredInTheApp() throws Exception {
        DartSide side = new DartSide();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("[{decision=unavailable, presented=none, reason=disabled}]",
                Arrays.toString(side.call("dsh/phone", "presentPrompt", confirm("a"))));

        context.getSharedPreferences("dsh_phone", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();
        // The system connects the accessibility service once the user turns it on.
        PhoneA11yService service = Robolectric.buildService(PhoneA11yService.class).create().get();
        Method connected = PhoneA11yService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        assertEquals("[{decision=unavailable, presented=none, reason=stale}]",
                Arrays.toString(side.call("dsh/phone", "presentPrompt", confirm("b"))));

        PhoneController.INSTANCE.get(context).tracker.open(7L, 0L, false);
        Object[][] reply = new Object[1][];
        side.dart.send("dsh/phone", new MethodCall("presentPrompt", confirm("c")), r -> reply[0] = (Object[]) r);
        AlertDialog dialog = null;
        for (int i = 0; i < 300 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(10);
        }
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 300 && reply[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("[{decision=allowOnce, presented=app, reason=null}]", Arrays.toString(reply[0]));
    }
}
