package io.github.taldafen.dsh_app.update.privileged;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import io.github.taldafen.dsh_app.DartSide;
import io.github.taldafen.dsh_app.DeviceRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import rikka.shizuku.Shizuku;

/** Self-update over Shizuku, whose user service runs in a process of its own (DeviceRunner). */
@RunWith(DeviceRunner.class)
public final class SelfUpdateChannelTest {
    private final DartSide dart = new DartSide();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopShizuku() throws Exception {
        dart.run("shizuku stop");
    }

    /** An update of this app (the APK aapt built) signed with key, made with the JDK's tools. */
    private static File apk(File key) throws Exception {
        Properties config = new Properties();
        try (InputStream in = SelfUpdateChannelTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = File.createTempFile("update", ".apk");
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        new ProcessBuilder(System.getProperty("java.home") + "/bin/jarsigner", "-keystore", key.getPath(), "-storepass", "android",
                apk.getPath(), "androiddebugkey").start().waitFor();
        return apk;
    }

    private String install(File apk, String sha256) throws Exception {
        byte[] bytes = Files.readAllBytes(apk.toPath());
        String digest = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        String reply = DartSide.describe(dart.call("dsh/update", "install", DartSide.fromJson(new org.json.JSONObject(
                "{\"path\":\"" + apk + "\",\"versionCode\":1,\"size\":" + bytes.length + ",\"sha256\":\"" + (sha256 != null ? sha256 : digest) + "\"}"))));
        Thread.sleep(2000); // the installer service's process ends after each install
        return reply;
    }

    @Test
    public void installOverShizukuThroughTheChannel() throws Exception {
        assertEquals("{\"installed\":false,\"running\":false,\"granted\":false}", DartSide.describe(dart.call("dsh/update", "status", null)));
        dart.run("shizuku start");
        assertEquals("true", DartSide.describe(dart.call("dsh/update", "requestPermission", null)));
        File update = apk(DeviceRunner.debugKey());
        assertEquals("{\"status\":\"invalid\",\"errorCode\":\"digestMismatch\"}", install(update, "00".repeat(32)));
        File other = File.createTempFile("other", ".keystore");
        other.delete();
        DeviceRunner.keytool(other, "CN=other");
        assertEquals("{\"status\":\"invalid\",\"errorCode\":\"signatureMismatch\"}", install(apk(other), null));
        assertEquals("null", DartSide.describe(dart.call("dsh/update", "reconcile", null)));
        assertEquals("{\"status\":\"success\",\"errorCode\":null}", install(update, null));
        assertArrayEquals(Files.readAllBytes(update.toPath()), Files.readAllBytes(new File("/data/app/base.apk").toPath()));
        // the app opened again tells the pending update's outcome once
        dart.run("relaunch");
        assertEquals("{\"status\":\"success\",\"errorCode\":null}", DartSide.describe(dart.call("dsh/update", "reconcile", null)));
        assertEquals("null", DartSide.describe(dart.call("dsh/update", "reconcile", null)));
    }

    @Test
    public void installOverTheAppsAdbConnectionWhileShizukuIsStopped() throws Exception {
        dart.run("call dsh/phone setEnabled {\"enabled\": true}");
        dart.run("call dsh/phone configureAndroidShell {\"enabled\": true, \"backend\": \"adb\"}");
        dart.run("adbd 250917");
        dart.run("call dsh/phone androidShellPair {\"code\": \"250917\"}");
        dart.run("call dsh/phone androidShellConnect");
        File update = apk(DeviceRunner.debugKey());
        // pm doesn't start for an APK that isn't the one asked for
        assertEquals("{\"status\":\"invalid\",\"errorCode\":\"digestMismatch\"}", install(update, "00".repeat(32)));
        assertEquals("{\"status\":\"success\",\"errorCode\":null}", install(update, null));
        assertArrayEquals(Files.readAllBytes(update.toPath()), Files.readAllBytes(new File("/data/app/base.apk").toPath()));
    }

    @Test
    public void installSessionWaitsForTheUserAndTheInstaller() throws Exception {
        dart.run("send dsh/update installSession {\"path\":\"" + apk(DeviceRunner.debugKey()) + "\"}");
        dart.run("wait 500");
        assertTrue(dart.run("installer -1").endsWith("activity started: android.content.pm.action.CONFIRM_INSTALL"));
        assertTrue(dart.run("installer 0").endsWith("reply dsh/update installSession: {\"status\":\"success\",\"message\":null}"));
    }

    /** A process of the test's own for a service it makes: the service's exit ends it alone (DeviceRunner). */
    private static final class Process extends ThreadGroup implements AutoCloseable {
        Process() {
            super("installer");
        }

        @Override
        public void close() {
            interrupt();
        }
    }

    @Test
    public void theInstallerServiceAnswersTheAppAloneAndInstallsOnce() throws Exception {
        FutureTask<SelfUpdateInstallerService> made = new FutureTask<>(() -> new SelfUpdateInstallerService(app));
        new Thread(new Process(), made).start();
        SelfUpdateInstallerService service = made.get();
        Bundle request = new Bundle();
        request.putString("op", "probe");
        request.putString("revision", "dsh-self-update-0");
        assertEquals("protocolMismatch", service.exchange(request, null).getString("errorCode"));
        request.putString("revision", "dsh-self-update-1");
        ShadowBinder.setCallingUid(app.getApplicationInfo().uid + 1);
        assertEquals("identityChanged", assertThrows(SecurityException.class, () -> service.exchange(request, null)).getMessage());
        ShadowBinder.reset();

        dart.run("shizuku start");
        Shizuku.requestPermission(0);
        File apk = apk(DeviceRunner.debugKey());
        String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(apk.toPath())));
        PreparedSelfUpdate update = new PreparedSelfUpdate(new SelfUpdateSnapshot(apk, apk.length()), sha256, 1L);
        try (SelfUpdateShizuku transport = SelfUpdateShizuku.Companion.connect(app)) {
            assertEquals(2000, transport.getUid());
            assertEquals("success", transport.install(update, 0, UUID.randomUUID().toString()).getStatus());
            assertEquals("busy", transport.install(update, 0, UUID.randomUUID().toString()).getCode());
            assertEquals("busy", assertThrows(SelfUpdateException.class, () -> SelfUpdateShizuku.Companion.connect(app)).getCode());
        }
    }
}
