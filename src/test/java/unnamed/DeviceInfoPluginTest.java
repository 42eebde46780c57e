/*
 * Robolectric tests of the "device" method on the dsh/usage channel, called through a DartSide.
 * The map comes from the manifest's version, Build fields and ROM system properties, which are
 * trimmed and lower-cased.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import java.util.Map;

import io.github.taldafen.dsh_app.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public final class DeviceInfoPluginTest {
    @Test
    public void deviceMapComesFromManifestBuildAndProperties() {
        // The padded maker name and the double space in the model come back trimmed, lower-cased
        // and collapsed to single spaces.
        ShadowBuild.setManufacturer(" Xiaomi ");
        ShadowBuild.setModel("Redmi  Note");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");
        DartSide side = new DartSide();

        // call returns an array whose first element is the success result.
        Map device = (Map) side.call("dsh/usage", "device", null)[0];

        assertEquals("1.0.0", device.get("versionName"));
        assertEquals(1L, device.get("versionCode"));
        assertEquals(Build.VERSION.SDK_INT, device.get("sdk"));
        assertEquals(Build.SUPPORTED_ABIS[0], device.get("abi"));
        assertEquals("xiaomi", device.get("maker"));
        assertEquals("redmi note", device.get("model"));
        // The ROM value is a fixed lowercase name followed by the lower-cased property value.
        assertEquals("miui v140", device.get("rom"));
    }

    @Test
    public void romDefaultsToAndroidAndVivoNameStandsWhenNoLaterProbeHits() {
        DartSide side = new DartSide();
        // With no ROM properties set, the value is "android".
        assertEquals("android", ((Map) side.call("dsh/usage", "device", null)[0]).get("rom"));

        ShadowSystemProperties.override("ro.vivo.os.name", "OriginOS");
        ShadowSystemProperties.override("ro.vivo.os.version", "4.0");
        // A name property and a version property are joined by a space and lower-cased.
        assertEquals("originos 4.0", ((Map) side.call("dsh/usage", "device", null)[0]).get("rom"));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        // A null result means the channel answered not-implemented.
        assertNull(new DartSide().call("dsh/usage", "battery", null));
    }
}
