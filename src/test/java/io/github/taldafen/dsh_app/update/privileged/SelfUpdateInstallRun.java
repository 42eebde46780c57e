/*
 * Each test method builds a Robolectric device with Shizuku installed and running, connects the
 * self-update transport and prints its steps as "run: " lines for the parent test to compare. main
 * runs the one method named in args[0], so only the installer service's own exit can give 0. apk()
 * builds the update by copying Robolectric's resource APK and JAR-signing it with a fresh key, and
 * signedAs puts that key on the installed app. SignedArchives lets getPackageArchiveInfo report
 * those signers.
 */
package io.github.taldafen.dsh_app.update.privileged;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Binder;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.CodeSigner;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSigningInfo;

import unnamed.zz1;

/**
 * The app and the device in a process of their own, for SelfUpdateInstallTest: prints "run: " lines,
 * then waits for the installer service to end the process (exit 0); exit 1 is a failure, 3 a
 * process the service left running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfUpdateInstallRun.SignedArchives.class)
public final class SelfUpdateInstallRun {
    /**
     * The device's certificate collection, which Robolectric lacks: an archive's signers are read
     * with the JDK's jar verification; an archive with an unsigned entry does not parse.
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static final class SignedArchives extends ShadowApplicationPackageManager {
        /**
         * Reads the archive through Robolectric without the signing flag, then, only when signing
         * certificates were asked for, gathers the first certificate of every signer of every
         * entry outside META-INF into a SigningInfo. It returns null if any entry is unsigned or
         * the jar can't be read or verified.
         */
        @Implementation
        @Override
        protected PackageInfo getPackageArchiveInfo(String path, int flags) {
            PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNING_CERTIFICATES);
            if (info == null || (flags & PackageManager.GET_SIGNING_CERTIFICATES) == 0) {
                return info;
            }
            Set<Signature> signers = new LinkedHashSet<>();
            try (JarFile jar = new JarFile(new File(path), true)) {
                for (JarEntry entry : Collections.list(jar.entries())) {
                    // META-INF holds the signature files themselves, which are not signed entries.
                    if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    // An entry's code signers are only known once its bytes have been read through
                    // the verifying JarFile.
                    jar.getInputStream(entry).readAllBytes();
                    if (entry.getCodeSigners() == null) {
                        return null;
                    }
                    for (CodeSigner signer : entry.getCodeSigners()) {
                        // The first certificate of the path is the signer's own. The LinkedHashSet
                        // keeps one Signature per certificate, in the order first seen.
                        signers.add(new Signature(signer.getSignerCertPath().getCertificates().get(0).getEncoded()));
                    }
                }
            } catch (Exception e) {
                return null;
            }
            info.signingInfo = new SigningInfo();
            ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(signers.toArray(new Signature[0]));
            return info;
        }
    }

    /**
     * Reaching System.exit means the test returned without the process being ended for it. A
     * passing run therefore exits 3 and a failing one 1, after every failure trace is printed with
     * a "failure: " prefix.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(SelfUpdateInstallRun.class, args[0]));
        for (Failure failure : result.getFailures()) {
            System.out.println("failure: " + failure.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 3 : 1);
    }

    /**
     * Flushes each line so it is already written when the service ends the process.
     */
    private static void print(Object line) {
        System.out.println("run: " + line);
        System.out.flush();
    }

    /** Shizuku runs with the app's permission; the installer's process runs as the shell user. */
    private static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo shizuku = new PackageInfo();
        shizuku.packageName = "moe.shizuku.privileged.api";
        shizuku.applicationInfo = new ApplicationInfo();
        shizuku.applicationInfo.packageName = shizuku.packageName;
        // With this package installed, Shizuku counts as installed.
        shadowOf(app.getPackageManager()).installPackage(shizuku);
        // With zz1.a set, Shizuku's status reads running.
        zz1.a = new Binder();
        zz1.k(0);
        // Binder calls into the installer service seem to come from the app's uid, while this
        // process runs as uid 2000, the shell user.
        ShadowBinder.setCallingUid(app.getApplicationInfo().uid);
        ShadowProcess.setUid(2000);
        new File("/data/local/tmp").mkdirs();
        return app;
    }

    /** The installed app is signed with the update's key. */
    private static void signedAs(Application app, File apk) {
        // Reads the update's signers through SignedArchives and copies them onto the installed
        // package, so the installed app and the update carry the same key.
        PackageInfo update = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNING_CERTIFICATES);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = update.signingInfo;
    }

    /** The update: an APK of this app at version 1 (the one aapt built), signed with a new key. */
    private static File apk() throws Exception {
        Properties config = new Properties();
        // Robolectric's test_config.properties names the resource APK built for this app.
        try (InputStream in = SelfUpdateInstallRun.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = File.createTempFile("update", ".apk");
        File keys = new File(apk.getPath() + ".keys");
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // keytool and jarsigner are taken from the running JDK.
        String bin = System.getProperty("java.home") + "/bin/";
        // A new RSA key in a keystore next to the APK, valid for one day.
        tool(bin + "keytool", "-genkeypair", "-keystore", keys.getPath(), "-storepass", "update", "-alias", "update",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=update", "-validity", "1");
        // v1 (JAR) signing, SHA-256

        tool(bin + "jarsigner", "-digestalg", "SHA-256", "-sigalg", "SHA256withRSA", "-keystore", keys.getPath(), "-storepass", "update", apk.getPath(), "update");
        // The keystore is only needed for signing, so it is removed.
        keys.delete();
        return apk;
    }

    /**
     * Runs a command with stderr merged into stdout, so a failing tool's message becomes the
     * exception text.
     */
    private static void tool(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so the tool can't block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IllegalStateException(output);
        }
    }

    /**
     * A probe with revision 0 is answered as unavailable, and a caller with another uid is
     * refused. The transport then connects, verifies its identity and installs once; a second
     * install and a second connect are both refused while that transport is open, and close ends
     * it.
     */
    @Test
    public void install() throws Exception {
        Application app = device();
        int appUid = app.getApplicationInfo().uid;

        SelfUpdateInstallerService other = new SelfUpdateInstallerService(app);
        Bundle request = new Bundle();
        request.putString("op", "probe");
        request.putString("revision", "dsh-self-update-0");
        print("revision dsh-self-update-0: " + new TreeMap<>(asMap(other.exchange(request, null))));
        request.putString("revision", "dsh-self-update-1");
        // appUid + 1 stands for any uid other than the app's.
        ShadowBinder.setCallingUid(appUid + 1);
        try {
            other.exchange(request, null);
            print("other caller answered");
        } catch (SecurityException e) {
            print("other caller: " + e.getMessage());
        }
        // Restores the app's uid for the rest of the test.
        ShadowBinder.setCallingUid(appUid);

        File apk = apk();
        signedAs(app, apk);
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // Lowercase hex SHA-256 of the update, which PreparedSelfUpdate carries with the byte
        // length.
        String sha256 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        PreparedSelfUpdate update = new PreparedSelfUpdate(new SelfUpdateSnapshot(apk, bytes.length), sha256, 1L);
        SelfUpdateShizuku transport = SelfUpdateShizuku.Companion.connect(app);
        print("connected as " + transport.getUid());
        transport.verifyIdentity();
        print("identity verified");
        // appUid / 100_000 is the Android user id, since each user owns a block of 100000 uids.
        print("receipt " + transport.install(update, appUid / 100_000, UUID.randomUUID().toString()));
        // Compares the file written at /data/app/base.apk with the update's bytes.
        print("installed the same bytes: " + Arrays.equals(bytes, Files.readAllBytes(new File("/data/app/base.apk").toPath())));
        print("second install " + transport.install(update, appUid / 100_000, UUID.randomUUID().toString()));
        try {
            SelfUpdateShizuku.Companion.connect(app);
            print("connected again");
        } catch (Exception e) {
            print("connect again: " + e.getMessage());
        }
        transport.close();
        // Waits for the service to end this process; if the wait runs out, the test returns and
        // main exits 3.
        Thread.sleep(20_000);
    }

    @Test
    public void close() throws Exception {
        Application app = device();
        SelfUpdateShizuku transport = SelfUpdateShizuku.Companion.connect(app);
        transport.verifyIdentity();
        print("identity verified");
        transport.close();
        Thread.sleep(20_000);
    }

    /**
     * Copies a Bundle's entries into a map so the probe reply can be printed; the caller wraps it
     * in a TreeMap for sorted keys.
     */
    private static java.util.Map<String, Object> asMap(Bundle bundle) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
}
