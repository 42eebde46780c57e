package io.github.taldafen.dsh_app;

import android.app.ApplicationPackageManager;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Binder;
import android.os.PowerManager;
import android.os.Process;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.security.CodeSigner;
import java.security.KeyStore;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.Function;

/**
 * Robolectric as the device the start command plays, with Shizuku's user services in processes of
 * their own (the Shizuku stand-in runs each on a thread group, Shizuku.Service): there they run as the
 * shell user, Shizuku's, their caller is the app, and the installer service's exit ends its process
 * alone (its binder dies) rather than the whole program. The package manager reads an APK's
 * signing certificates, and the installed app is the debug build, signed with the debug key
 * (DEBUG_KEY, made when missing as the build tools do: alias androiddebugkey, password android).
 * A committed install session waits for the installer's answer (the start command's installer line), and
 * a permission the pm stand-in granted (src/test/host/pm grant) is held.
 * The power manager takes the app's thermal listeners, which hear each status the thermal line sets.
 */
public class DeviceRunner extends RobolectricTestRunner {
    /** The user services that end their own process. */
    private static final String EXITING = "io.github.taldafen.dsh_app.update.privileged.SelfUpdateInstallerService";

    private static final File DEBUG_KEY = new File("target/debug.keystore");

    public DeviceRunner(Class<?> test) throws InitializationError {
        super(test);
        // where the shell user keeps files
        new File("/data/local/tmp").mkdirs();
    }

    /** The debug key, made when missing. */
    public static File debugKey() throws Exception {
        if (!DEBUG_KEY.exists()) {
            keytool(DEBUG_KEY, "CN=Android Debug,O=Android,C=US");
        }
        return DEBUG_KEY;
    }

    /** Makes a key store with one key, androiddebugkey, password android. */
    public static void keytool(File store, String name) throws Exception {
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
                "-storepass", "android", "-alias", "androiddebugkey", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "10000", "-dname", name).start().waitFor();
    }

    private static boolean inService() {
        return Thread.currentThread().getThreadGroup() instanceof AutoCloseable;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage(EXITING).build();
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        List<Interceptor> all = new ArrayList<>(super.findInterceptors());
        all.add(new Exit());
        return all;
    }

    /** System.exit: in a user service, ends its process and the calling thread with it. */
    public static final class Exit extends Interceptor {
        public Exit() {
            super(new MethodRef(System.class, "exit"));
        }

        public static void exit(int status) {
            if (!inService()) {
                System.exit(status);
                return;
            }
            try {
                ((AutoCloseable) Thread.currentThread().getThreadGroup()).close();
            } catch (Exception ignored) {
            }
            while (true) {
                LockSupport.park();
                Thread.interrupted(); // the process's end interrupts its threads: this one stays parked, not spinning
            }
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (type, self, params) -> {
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(Exit.class, "exit", type);
        }
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        List<Class<?>> shadows = new ArrayList<>(List.of(super.getExtraShadows(method)));
        shadows.add(ServiceUid.class);
        shadows.add(ServiceCaller.class);
        shadows.add(Certificates.class);
        shadows.add(Session.class);
        return shadows.toArray(new Class<?>[0]);
    }

    @Implements(Process.class)
    public static class ServiceUid extends ShadowProcess {
        @Implementation
        protected static int myUid() {
            return inService() ? 2000 : ShadowProcess.myUid();
        }
    }

    @Implements(Binder.class)
    public static class ServiceCaller extends ShadowBinder {
        @Implementation
        protected static int getCallingUid() {
            return inService() ? RuntimeEnvironment.getApplication().getApplicationInfo().uid : ShadowBinder.getCallingUid();
        }
    }

    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class Certificates extends ShadowApplicationPackageManager {
        private static void sign(PackageInfo info, Set<Signature> signers) {
            info.signingInfo = new SigningInfo();
            ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(signers.toArray(new Signature[0]));
        }

        @Implementation
        @Override
        protected PackageInfo getPackageInfo(String name, int flags) throws PackageManager.NameNotFoundException {
            PackageInfo info = super.getPackageInfo(name, flags);
            if (name.equals(RuntimeEnvironment.getApplication().getPackageName())
                    && (flags & PackageManager.GET_SIGNING_CERTIFICATES) != 0) {
                try {
                    debugKey();
                    KeyStore keys = KeyStore.getInstance("PKCS12");
                    try (InputStream in = new FileInputStream(DEBUG_KEY)) {
                        keys.load(in, "android".toCharArray());
                    }
                    sign(info, Set.of(new Signature(keys.getCertificate("androiddebugkey").getEncoded())));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return info;
        }

        /** An archive's signers, read with the JDK's jar verification; an unsigned entry fails the parse. */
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
                    if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    jar.getInputStream(entry).readAllBytes();
                    if (entry.getCodeSigners() == null) {
                        return null;
                    }
                    for (CodeSigner signer : entry.getCodeSigners()) {
                        signers.add(new Signature(signer.getSignerCertPath().getCertificates().get(0).getEncoded()));
                    }
                }
            } catch (Exception e) {
                return null;
            }
            sign(info, signers);
            return info;
        }
    }

    /** A permission the pm stand-in granted the app (pm grant, kept in target/grants) is held. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Grants extends ShadowContextImpl {
        @Implementation
        @Override
        protected int checkPermission(String permission, int pid, int uid) {
            File grants = new File("target/grants");
            try {
                if (grants.exists() && java.nio.file.Files.readAllLines(grants.toPath())
                        .contains(MainActivity.class.getPackageName() + " " + permission)) { // the app's
                    return PackageManager.PERMISSION_GRANTED;
                }
            } catch (java.io.IOException unreadable) {
            }
            return super.checkPermission(permission, pid, uid);
        }
    }

    @Implements(PackageInstaller.Session.class)
    public static class Session extends ShadowPackageInstaller.ShadowSession {
        /** Where the installer's answer goes. */
        public IntentSender statusReceiver;

        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            this.statusReceiver = statusReceiver;
        }
    }

    @Implements(PowerManager.class)
    public static class Thermal extends ShadowPowerManager {
        /** A listener hears the current status at once and each change after, through its executor, as the thermal service tells it. */
        @Implementation
        protected void addThermalStatusListener(Executor executor, PowerManager.OnThermalStatusChangedListener listener) {
            addThermalStatusListener((PowerManager.OnThermalStatusChangedListener) status -> executor.execute(() -> listener.onThermalStatusChanged(status)));
            executor.execute(() -> listener.onThermalStatusChanged(getCurrentThermalStatus()));
        }
    }
}
