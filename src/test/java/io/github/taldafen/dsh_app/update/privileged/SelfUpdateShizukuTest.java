package io.github.taldafen.dsh_app.update.privileged;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rikka.shizuku.Shizuku;

/** Shizuku's status as the update flow reads it, the permission request, and connect's refusals before it binds. */
@RunWith(RobolectricTestRunner.class)
public final class SelfUpdateShizukuTest {
    private static String connectError(Application app) {
        try {
            SelfUpdateShizuku.Companion.connect(app);
            return "connected";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void statusPermissionAndConnectRefusals() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("{installed=false, running=false, granted=false}", SelfUpdateShizuku.Companion.status(app).toString());
        assertEquals("shizukuMissing", connectError(app));

        PackageInfo shizuku = new PackageInfo();
        shizuku.packageName = "moe.shizuku.privileged.api";
        shizuku.applicationInfo = new ApplicationInfo();
        shizuku.applicationInfo.packageName = shizuku.packageName;
        shadowOf(app.getPackageManager()).installPackage(shizuku);
        assertEquals("{installed=true, running=false, granted=false}", SelfUpdateShizuku.Companion.status(app).toString());
        assertEquals("shizukuStopped", connectError(app));
        assertFalse(SelfUpdateShizuku.Companion.requestPermission());

        Shizuku.binder = new Binder(); // Shizuku runs and hands over its binder
        try {
            assertEquals("{installed=true, running=true, granted=false}", SelfUpdateShizuku.Companion.status(app).toString());
            assertEquals("permissionRequired", connectError(app));
            assertTrue(SelfUpdateShizuku.Companion.requestPermission());
            assertEquals("{installed=true, running=true, granted=true}", SelfUpdateShizuku.Companion.status(app).toString());
        } finally {
            Shizuku.binder = null;
        }
    }
}
