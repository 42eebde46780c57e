/*
 * Tests the connectivity status event channel. Listening emits the current transports at once, and
 * the test then drives the NetworkCallback the plugin registered with ConnectivityManager. A
 * capabilities change is forwarded as a list of transport names. A lost network produces an event
 * only after 500 ms, and cancelling unregisters the callback.
 */
package io.github.taldafen.dsh_app.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import io.github.taldafen.dsh_app.DartSide;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The connectivity stream: the current transports on listen, then each change, until cancelled. */
@RunWith(RobolectricTestRunner.class)
public final class ConnectivityTest {
    /**
     * The event channel name the Flutter connectivity plugin listens on.
     */
    private static final String CHANNEL = "dev.fluttercommunity.plus/connectivity_status";

    @Test
    public void streamsTransportsUntilCancelled() throws Exception {
        DartSide side = new DartSide();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // In the test environment no transports are reported at first, so the first event is
        // ["none"].
        assertEquals("listen " + CHANNEL + ": null\nevent " + CHANNEL + ": [\"none\"]", side.run("listen " + CHANNEL));

        // Listening registered the plugin's callback with the manager, and the test calls it
        // directly.
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Transports are reported as wifi then vpn; the internet capability is set alongside them.
        callback.onCapabilitiesChanged(manager.getActiveNetwork(), wifi);
        ShadowLooper.idleMainLooper();
        assertEquals("\nevent " + CHANNEL + ": [\"wifi\",\"vpn\"]", side.drain());

        // a lost network is followed, half a second later, by the state of the network that took over
        callback.onLost(manager.getActiveNetwork());
        // At 499 ms nothing has been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals("", side.drain());
        // The last millisecond reaches the 500 ms delay, and the state of the network now active
        // (none here) is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("\nevent " + CHANNEL + ": [\"none\"]", side.drain());

        assertEquals("cancel " + CHANNEL + ": null", side.run("cancel " + CHANNEL));
        // Cancel must unregister the callback, or the manager would keep calling into a closed
        // stream.
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }
}
