/*
 * Runs the runtime installer and ProotCleaner under Robolectric, with FileSystemSync shadowed. The
 * first test installs the packaged rootfs, checks its version, an executable and complete
 * progress, then resets with nothing kept and reinstalls from scratch. The second installs, then
 * builds an installer from the same manifest with a new runtimeVersion. It expects
 * RuntimeUpgradeBlockedException and finds the old runtime still in place. The last test checks
 * which proot temp directories the cleaner removes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the runtime jobs rest on, for the parts already in the build. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileSystemSync.class, instrumentedPackages = "unnamed.FileSystemSync")
public final class RuntimeRulesTest {
    private static RuntimeInstaller installer(Context context, ArrayList<String> log) {
        // Each installer log line is collected. Unit.INSTANCE is returned because the callback is
        // a Kotlin function type.
        return new RuntimeInstaller(context, RuntimeManifest.load(context), line -> {
            log.add((String) line);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void installVerifiesAndExtractsTheRootfsAndResetRetiresIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> log = new ArrayList<>();
        RuntimeInstaller installer = installer(context, log);
        // The callback keeps the last done and total values, and at the end they must be equal.
        long[] progress = new long[2];
        installer.install(false, (done, total) -> {
            progress[0] = done;
            progress[1] = total;
        });
        assertEquals("standin-1", installer.readInstalledVersion());
        assertTrue(installer.isVersionCurrent());
        assertTrue(new File(installer.rootfsDir, "usr/local/bin/dsh").canExecute());
        assertEquals(progress[1], progress[0]);

        // A reset that keeps nothing retires the whole runtime; the next install starts afresh.
        File notes = new File(installer.rootfsDir, "root/notes.txt");
        Files.write(notes.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        // An empty keep list means nothing in the rootfs survives the reset.
        installer.resetRuntime(new ArrayList<>());
        assertEquals(null, installer.readInstalledVersion());
        assertFalse(installer.rootfsDir.exists());
        // A fresh installer on the same context reinstalls, and the earlier notes file does not
        // come back.
        installer(context, log).install(false, (done, total) -> { });
        assertEquals("standin-1", installer.readInstalledVersion());
        assertFalse(notes.exists());
    }

    @Test
    public void anUpgradeOverTheInstalledRuntimeIsBlockedAndLeavesItInPlace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> log = new ArrayList<>();
        installer(context, log).install(false, (done, total) -> { });
        JSONObject manifest = RuntimeManifest.load(context).json;
        manifest.put("runtimeVersion", "standin-2");
        // The same manifest with a changed runtimeVersion is tried over the installed runtime.
        RuntimeInstaller next = new RuntimeInstaller(context, new RuntimeManifest(manifest), line -> Unit.INSTANCE);
        try {
            next.install(false, (done, total) -> { });
            fail("upgraded");
        } catch (RuntimeUpgradeBlockedException blocked) {
            assertEquals("runtime_upgrade_blocked:transaction", blocked.getMessage());
        }
        assertEquals("standin-1", next.readInstalledVersion());
        assertTrue(new File(next.rootfsDir, "usr/local/bin/dsh").isFile());
    }

    @Test
    public void prootCleanerRemovesOnlyStaleProotTempDirectories() throws Exception {
        File tmp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proot-tmp");
        String[] names = {"proot-123-abcdef", "proot-456-abcdef", "proot-789-abcdef", "proot-0-abcdef", "proot-12-abc",
                "xproot-12-abcdef"};
        for (String name : names) {
            File dir = new File(tmp, name + "/deep");
            dir.mkdirs();
            Files.write(new File(dir, "f").toPath(), new byte[]{1});
        }
        // 123 is stale, 456 still in use, and a failing check (789) keeps the directory.
        CleanupResult result = ProotCleaner.cleanOrphanedRoots(tmp, pid -> {
            if (((Integer) pid) == 789) throw new IllegalStateException("unknown");
            return ((Integer) pid) == 123;
        });
        assertEquals(1, result.count);
        assertFalse(result.incomplete);
        assertFalse(new File(tmp, "proot-123-abcdef").exists());
        // Every other directory, the 789 one included, keeps its nested file.
        for (int i = 1; i < names.length; i++) assertTrue(names[i], new File(tmp, names[i] + "/deep/f").exists());
    }
}
