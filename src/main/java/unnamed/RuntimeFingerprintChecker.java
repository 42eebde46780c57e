/*
 * The installed runtime's fingerprint and the journal of an engine upgrade. An upgrade stages the
 * new engine paths in upgrade.tx, then commits by renaming upgrade.tx to upgrade.journal;
 * checkpoint() applies a committed journal to the root filesystem (and drops an uncommitted
 * one), so an interrupted upgrade finishes at the next install. While a journal is pending the
 * installed version counts as stale.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RuntimeFingerprintChecker {
    public final File runtimeDir;
    public final Function0 sync;
    /** The root filesystem an upgrade changes. */
    public final File installDir;
    /** Where an upgrade is staged. */
    public final File newDir;
    /** A committed upgrade, waiting to be applied. */
    public final File activeDir;
    public final File markerFile;
    /** Records how far an upgrade got ("prepared", "journal") in upgrade.stage. */
    public final Function1<Object, Unit> progress;
    /** Makes the staged upgrade durable before it is committed. */
    public final Function0<Unit> commit;

    public RuntimeFingerprintChecker(File runtimeDir, Function0 sync) {
        this.runtimeDir = runtimeDir;
        this.sync = sync;
        this.installDir = new File(runtimeDir, "rootfs");
        this.newDir = new File(runtimeDir, "upgrade.tx");
        this.activeDir = new File(runtimeDir, "upgrade.journal");
        this.markerFile = activeDir;
        this.progress = stage -> {
            try {
                RuntimeStateFiles.writeText(new File(runtimeDir, "upgrade.stage"), String.valueOf(stage));
            } catch (IOException unwritable) {
                throw new IllegalStateException(unwritable);
            }
            return Unit.INSTANCE;
        };
        this.commit = () -> {
            sync.invoke();
            return Unit.INSTANCE;
        };
    }

    public static boolean isStale(File marker) {
        return EngineUpgrade.existsOrSymlink(marker);
    }

    public static File resolve(File base, String path) {
        return new File(base, path.startsWith("/") ? path.substring(1) : path);
    }

    public static boolean isPresent(File file) {
        return EngineUpgrade.existsOrSymlink(file);
    }

    public static void resetDir(File dir) {
        EngineUpgrade.deleteRecursively(dir);
    }

    /** The installed runtime version after any pending upgrade is applied; "" when none is installed. */
    public String compute() throws IOException {
        checkpoint();
        File version = new File(runtimeDir, "rootfs.version");
        if (!version.isFile() || !installDir.isDirectory()) return "";
        return new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8).trim();
    }

    /** Applies a committed upgrade and drops an uncommitted one. */
    public void checkpoint() throws IOException {
        resetDir(newDir);
        if (!isPresent(activeDir)) return;
        File original = new File(activeDir, "original");
        File staged = new File(activeDir, "new");
        if (staged.isDirectory()) {
            String[] tops = staged.list();
            for (String top : tops != null ? tops : new String[0]) applyTree(new File(staged, top), new File(installDir, top));
        }
        File version = new File(activeDir, "version");
        if (version.isFile()) {
            RuntimeStateFiles.writeText(new File(runtimeDir, "rootfs.version"),
                    new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8));
        }
        original.delete();
        sync.invoke();
        resetDir(activeDir);
        new File(runtimeDir, "upgrade.stage").delete();
    }

    private void applyTree(File from, File to) throws IOException {
        if (from.isDirectory() && !EngineUpgrade.isSymlink(from) && to.isDirectory() && !EngineUpgrade.isSymlink(to)) {
            String[] names = from.list();
            for (String name : names != null ? names : new String[0]) applyTree(new File(from, name), new File(to, name));
            return;
        }
        resetDir(to);
        prepare(to);
        moveFile(from, to);
    }

    public void prepare(File destination) {
        File parent = destination.getParentFile();
        if (parent != null) parent.mkdirs();
    }

    public void moveFile(File from, File to) throws IOException {
        if (!from.renameTo(to)) throw new IOException("could not move " + from.getName() + " to " + to.getPath());
        File parent = to.getParentFile();
        if (parent != null) SyncDirectoryFunction.INSTANCE.invoke(parent);
    }
}
