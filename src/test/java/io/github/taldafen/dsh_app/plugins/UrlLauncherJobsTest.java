/*
 * Tests the url_launcher channels against the app's activity: whether a URL can be opened, custom
 * tab support, opening a URL outside the app, opening it in the plugin's web view and closing that
 * view again.
 */
package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugins.urllauncher.WebViewActivity;
import io.github.taldafen.dsh_app.DartSide;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** url_launcher: its five message channels, as the Dart package calls them. */
@RunWith(RobolectricTestRunner.class)
public final class UrlLauncherJobsTest {
    /**
     * Returns the raw reply, a list, so each assertion compares against a one-element list; the
     * main looper is idled first so the reply has arrived.
     */
    private static Object send(DartSide side, String op, Object... args) {
        Object[] reply = new Object[1];
        side.dart.send("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi." + op, Arrays.asList(args), r -> reply[0] = r);
        ShadowLooper.idleMainLooper();
        return reply[0];
    }

    @Test
    public void launchesAndClosesUrls() throws Exception {
        DartSide side = new DartSide();
        // the app's own link activity takes https; nothing takes an unknown scheme
        assertEquals(Collections.singletonList(true), send(side, "canLaunchUrl", "https://example.com"));
        assertEquals(Collections.singletonList(false), send(side, "canLaunchUrl", "unknown:x"));
        assertEquals(Collections.singletonList(false), send(side, "supportsCustomTabs"));
        // The launch starts a view intent on the activity, whose data is the URL.
        assertEquals(Collections.singletonList(true), send(side, "launchUrl", "https://example.com", Collections.emptyMap(), false));
        Intent view = shadowOf(side.activity).getNextStartedActivity();
        assertEquals("https://example.com", view.getDataString());
        // The in-app open starts the plugin's WebViewActivity with the URL in the "url" extra; the
        // test builds that activity from the same intent.
        assertEquals(Collections.singletonList(true), send(side, "openUrlInApp", "https://example.com/in", false,
                Arrays.asList(true, false, Collections.singletonMap("X-A", "1"))));
        Intent inApp = shadowOf(side.activity).getNextStartedActivity();
        assertEquals("https://example.com/in", inApp.getStringExtra("url"));
        Activity web = Robolectric.buildActivity(WebViewActivity.class, inApp).setup().get();
        assertEquals(Collections.singletonList(null), send(side, "closeWebView"));
        // closeWebView replies [null]; the looper is idled so the close reaches the web view,
        // which is then finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
    }
}
