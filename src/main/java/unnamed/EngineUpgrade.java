/*
 * Replaces an engine's rootfs directory with a staged payload while keeping the user's home and
 * selected SyncGroup roots. It also holds the symlink-aware delete, prune and fsync helpers those
 * steps use. upgrade follows one of two paths. With no rootfs it verifies the staged manifest and
 * base, then swaps staging into place by renames, parking the old tree as rootfs.old and the home
 * as home.carry. With a rootfs it stages the planned paths in a transaction directory and commits
 * them through RuntimeFingerprintChecker. Guard failures report a blocked reason and return
 * instead of throwing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jdk7.AutoCloseableKt;

import org.json.JSONObject;

public abstract class EngineUpgrade {
    public static final Object executorLock = new Object();

    public static final void upgrade(final File engineDir, final String runtimeVersion, final String baseId, final JSONObject manifest, File keepSource, boolean dropConflicts, Function0 dispatcher, Function1 onFallback) throws IOException {
        // These getClass calls throw NullPointerException on a null engineDir or onFallback before
        // any file is touched.
        engineDir.getClass();
        onFallback.getClass();
        java.io.File rootfsDir = new File(engineDir, "rootfs");
        // NOFOLLOW_LINKS makes a rootfs that is only a symlink, even a dangling one, count as
        // existing, so the transactional path is taken.
        boolean rootfsExists = Files.exists(rootfsDir.toPath(), LinkOption.NOFOLLOW_LINKS);
        if (!rootfsExists) {
            // A leftover home.carry or rootfs.old means an earlier swap stopped partway. In that
            // case the swap is refused and legacy_interrupted is reported instead.
            if (!new File(engineDir, "home.carry").exists() && !new File(engineDir, "rootfs.old").exists()) {
                // Only schema 2 manifests are verified. A manifest without "schema" defaults to 1
                // and goes straight to the swap.
                if (manifest.optInt("schema", 1) == 2) {
                    File staging = new File(engineDir, "staging");
                    JSONObject meta = RootfsRestorer.readManifest(staging);
                    // The staged manifest must match the given one by fingerprint and must name
                    // the same runtimeVersion. If not, the upgrade stops before anything is moved.
                    if (!RootfsRestorer.fingerprintOf(meta).equals(RootfsRestorer.fingerprintOf(manifest)) || !Checks.same(meta.optString("runtimeVersion"), runtimeVersion)) {
                        BlockReporter.report("runtime_upgrade_blocked:manifest");
                        return;
                    }
                    RuntimeManifest expected = RootfsRestorer.manifestOf(manifest);
                    if (!RootfsRestorer.manifestOf(meta).equals(expected)) {
                        BlockReporter.report("runtime_upgrade_blocked:manifest");
                        return;
                    }
                    // The staged base id is checked both against the metadata and against the base
                    // read from the staging tree.
                    if (!Checks.same(meta.optString(""), baseId) || !RootfsRestorer.baseIdOf(staging).equals(expected.baseId)) {
                        BlockReporter.report("runtime_upgrade_blocked:base");
                        return;
                    }
                    String probe = expected.checkPath;
                    // Without a probe path the staged base must not contain the bundled python.
                    boolean baseReady = probe != null ? RootfsRestorer.verifyPath(staging, probe) : !Files.exists(new File(staging, "opt/python/bin/python3").toPath(), LinkOption.NOFOLLOW_LINKS);
                    if (!baseReady) {
                        BlockReporter.report("runtime_upgrade_blocked:base");
                        return;
                    }
                }
                SyncDirectoryFunction syncDirectoryFunction = SyncDirectoryFunction.INSTANCE;
                File staging2 = new File(engineDir, "staging");
                File old = new File(engineDir, "rootfs.old");
                File carry = new File(engineDir, "home.carry");
                File home = new File(rootfsDir, "root");
                // The sync runs only if rootfs.version was actually deleted, so the removal is
                // made durable before the tree starts changing.
                if (Files.deleteIfExists(new File(engineDir, "rootfs.version").toPath())) {
                    syncDirectoryFunction.invoke(engineDir);
                }
                // A home.carry kept from before takes priority over the current home as the
                // archive source.
                File source = carry.exists() ? carry : home;
                TreeArchiver.archive(rootfsDir, source, old);
                // The home is renamed to home.carry only once. If that rename fails, the method
                // returns before any tree is deleted, so the home is never lost.
                if (!carry.exists() && home.isDirectory() && !home.renameTo(carry)) {
                    ErrorLogger.logError("could not keep the user's home");
                    return;
                }
                // Any earlier rootfs.old is cleared so the rename below can succeed. If that
                // rename fails anyway, the current rootfs is deleted outright so staging can take
                // its place.
                deleteRecursively(old);
                if (rootfsDir.exists() && !rootfsDir.renameTo(old)) {
                    deleteRecursively(rootfsDir);
                }
                // If this rename fails, the method logs and returns, leaving rootfs.old and
                // home.carry on disk. A later call will then report legacy_interrupted.
                boolean swapped = staging2.renameTo(rootfsDir);
                if (swapped) {
                    if (carry.exists()) {
                        // The home that came with the new tree is removed first, so the carried
                        // home can be renamed into its place.
                        deleteRecursively(home);
                        if (!carry.renameTo(home)) {
                            ErrorLogger.logError("could not restore the user's home");
                            return;
                        }
                    }
                    prepareRootfs(engineDir, runtimeVersion, keepSource, dropConflicts, dispatcher, syncDirectoryFunction);
                    // The old tree is removed only after prepareRootfs has finished, so it stays
                    // available if preparation throws.
                    deleteRecursively(old);
                    return;
                }
                ErrorLogger.logError("could not activate rootfs");
                return;
            }
            BlockReporter.report("runtime_upgrade_blocked:legacy_interrupted");
            return;
        }
        // The plan is built from the existing install and the staging directory. Its paths drive
        // every loop below.
        UpgradePlan plan = RootfsRestorer.planUpgrade(engineDir, manifest, runtimeVersion, baseId, new File(engineDir, "staging"));
        // Kept files are moved in only when rootfs.version is absent as both a file and a symlink.
        if (keepSource != null && !existsOrSymlink(new File(engineDir, "rootfs.version"))) {
            moveKeptFiles(keepSource, rootfsDir, dropConflicts);
        }
        onFallback.invoke("[dsh-app] upgrading engine; preserving installed Linux system and user tools");
        RuntimeFingerprintChecker checker = new RuntimeFingerprintChecker(engineDir, dispatcher);
        Function1 report = checker.progress;
        File activeDir = (File) checker.installDir;
        File txDir = (File) checker.newDir;
        plan.validate();
        Pattern versionPattern = Pattern.compile("");
        versionPattern.getClass();
        // matches() requires the whole runtimeVersion to match the pattern, not just a part of it.
        boolean validVersion = versionPattern.matcher(runtimeVersion).matches();
        if (!validVersion) {
            BlockReporter.report("runtime_upgrade_blocked:transaction");
            return;
        }
        checker.checkpoint();
        File payload = new File(engineDir, "staging");
        ArrayList paths = plan.paths;
        // Every planned path must exist in staging. The first missing one reports payload and
        // returns before the transaction directory is reset, so no partial transaction is ever
        // written.
        for (Object obj : paths) {
            String p = (String) obj;
            RuntimeFingerprintChecker.resolve(activeDir, p);
            File filePath = RuntimeFingerprintChecker.resolve(payload, p);
            boolean exists = RuntimeFingerprintChecker.isPresent(filePath);
            if (!exists) {
                BlockReporter.report("runtime_upgrade_blocked:payload");
                return;
            }
        }
        RuntimeFingerprintChecker.resetDir(txDir);
        // mkdirs returns false when the directory was not created, and in that case the upgrade
        // stops before any payload file is moved.
        if (!txDir.mkdirs()) {
            ErrorLogger.logError("could not prepare engine upgrade");
            return;
        }
        // Stage every payload path in the transaction directory before committing it.
        for (Object obj : paths) {
            String p2 = (String) obj;
            // Each path keeps its relative layout under txDir/new. checker.prepare is called on
            // the destination before the file is moved out of staging.
            File destination = RuntimeFingerprintChecker.resolve(new File(txDir, "new"), p2);
            checker.prepare(destination);
            checker.moveFile(RuntimeFingerprintChecker.resolve(payload, p2), destination);
        }
        RuntimeStateFiles.writeText(new File(txDir, "version"), runtimeVersion);
        File installed = new File(txDir, "original");
        ArrayList files = new ArrayList();
        // Only planned paths already present in the active install are recorded. For example, with
        // paths [a, b] and only a installed, "original" contains just "a".
        for (Object obj : paths) {
            File file = new File(activeDir, (String) obj);
            if (RuntimeFingerprintChecker.isPresent(file)) {
                files.add(obj);
            }
        }
        // The recorded paths are written one per line.
        RuntimeStateFiles.writeText(installed, ListUtils.joinToString(files, "\n", null, null, null, 62));
        Function0 journal = checker.commit;
        // The commit step runs before "prepared" is reported, and the transaction directory is
        // moved to checker.activeDir only after that.
        journal.invoke();
        report.invoke("prepared");
        checker.moveFile(txDir, (File) checker.activeDir);
        report.invoke("journal");
        checker.checkpoint();
        File out = new File(engineDir, "staging");
        // Staging is removed last, once the transaction has been moved and checkpointed.
        deleteRecursively(out);
    }

    public static final void prepareRootfs(File engineDir, String runtimeVersion, File keepSource, boolean dropConflicts, Function0 clock, Function1 onWarning) throws IOException {
        java.io.File rootfsDir = new File(engineDir, "rootfs");
        // Every listed directory is created under rootfs. mkdirs leaves existing ones as they are.
        for (String rel : (List<String>) ListUtils2.listOf(new String[]{"root", "root/workspace", "tmp", "dev", "proc", ""})) {
            new File(rootfsDir, rel).mkdirs();
        }
        // ownerOnly is false, so tmp becomes writable by every user, not just the owner.
        new File(rootfsDir, "tmp").setWritable(true, false);
        // Kept files go in after the standard directories exist. Then clock runs, and the state
        // files are initialized last.
        if (keepSource != null) {
            moveKeptFiles(keepSource, rootfsDir, dropConflicts);
        }
        clock.invoke();
        RuntimeStateFiles.initialize(engineDir, runtimeVersion, onWarning);
    }

    public static final boolean isSymlink(File file) {
        try {
            // lstat does not follow links, so a symlink is reported as a link even when its target
            // is missing.
            int stMode = Os.lstat(file.getPath()).st_mode;
            return OsConstants.S_ISLNK(stMode);
        } catch (Exception e) {
            // lstat failed: fall back to NIO and treat its failure as "not a link".
            Object result;
            try {
                result = Files.isSymbolicLink(file.toPath());
            } catch (Throwable e2) {
                result = ResultKt.createFailure(e2);
            }
            // A failed NIO check is reported as false, so this method never throws.
            return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
        }
    }

    public static final void deleteRecursively(File file) {
        file.getClass();
        // A symlink is deleted as a link and never followed, so files outside the tree are left
        // alone.
        if (isSymlink(file)) {
            file.delete();
        } else if (!file.isDirectory()) {
            file.delete();
        } else {
            // A directory must be writable before its entries can be removed. A chmod error is
            // swallowed, and setWritable is tried as a second attempt.
            if (!file.canWrite()) {
                try {
                    // 0700: give the owner full access so the contents can be removed
                    Os.chmod(file.getPath(), 448);
                } catch (Throwable th) {
                    CommonUtils.failureOf(th);
                }
            }
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            // listFiles returns null when the directory cannot be read. Then only the directory
            // itself is deleted, which fails if it still has contents. Every delete here is best
            // effort, and its result is ignored.
            java.io.File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (java.io.File it : listFiles) {
                    it.getClass();
                    deleteRecursively(it);
                }
            }
            file.delete();
        }
    }

    /**
     * Removes empty directories bottom-up. For example, if a/b is empty, b is removed first, and
     * then a too if nothing else remains in it. Symlinks are never entered or removed.
     */
    public static final void pruneEmptyDirs(File file) {
        if (isSymlink(file)) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        java.io.File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (java.io.File it : listFiles) {
                it.getClass();
                pruneEmptyDirs(it);
            }
        }
        // The listing is read again after the recursion, so a directory emptied by its children is
        // removed in the same pass.
        String[] list = file.list();
        if (list != null) {
            if (list.length == 0) {
                file.delete();
            }
        }
    }

    public static final void fsyncFile(File file) {
        try {
            file.getClass();
            // The file is opened read-only, and force(true) flushes both its content and its
            // metadata to storage.
            FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ);
            try {
                channel.force(true);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // The channel is closed with the first failure attached, and then that failure
                    // is rethrown.
                    AutoCloseableKt.closeFinally(channel, th);
                    throw th2;
                }
            }
            AutoCloseableKt.closeFinally(channel, null);
        } catch (Throwable th) {
            // Any Throwable, checked ones included, is rethrown unchecked through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and a checked exception passes
        // through unchanged. Returning RuntimeException lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    /**
     * Deletes each SyncGroup root under file that is not in keep, then prunes the empty
     * directories left behind. A missing file makes this a no-op.
     */
    public static final void clearExcept(File file, ArrayList keep) {
        if (!existsOrSymlink(file)) {
            return;
        }
        SyncGroup.Companion.getClass();
        for (String root : (List<String>) SyncGroup.getAll()) {
            if (!keep.contains(root)) {
                deleteRecursively(new File(file, root));
            }
        }
        pruneEmptyDirs(file);
    }

    /**
     * Moves each SyncGroup root from source into target. A target that already exists is parked in
     * keep.trash so it can be put back if the move fails. With dropConflicts false, any failed
     * rename throws MoveFailedException. With it true, the failed root is skipped.
     */
    public static final void moveKeptFiles(File source, File target, boolean dropConflicts) {
        source.getClass();
        java.io.File dropped = new File(source.getParentFile(), CommonUtils.concat(source.getName(), ".dropped"));
        // A .dropped sibling left over from an earlier lenient run is cleared first.
        deleteRecursively(dropped);
        if (!existsOrSymlink(source)) {
            return;
        }
        File trash = new File(target.getParentFile(), "keep.trash");
        deleteRecursively(trash);
        SyncGroup.Companion.getClass();
        for (String root : (List<String>) SyncGroup.getAll()) {
            File sourcePath = new File(source, root);
            if (existsOrSymlink(sourcePath)) {
                File targetPath = new File(target, root);
                File trashPath = new File(trash, root);
                boolean exists = existsOrSymlink(targetPath);
                if (exists) {
                    File trashParent = trashPath.getParentFile();
                    if (trashParent != null) {
                        trashParent.mkdirs();
                    }
                    boolean renamed = targetPath.renameTo(trashPath);
                    // If the existing target cannot be parked, a lenient run skips this root and
                    // leaves its source copy in place.
                    if (!renamed) {
                        if (!dropConflicts) {
                            throw new MoveFailedException(root);
                        }
                        continue;
                    }
                }
                File targetParent = targetPath.getParentFile();
                if (targetParent != null) {
                    targetParent.mkdirs();
                }
                boolean renamed2 = sourcePath.renameTo(targetPath);
                if (!renamed2) {
                    // The parked target is put back so a failed move does not lose the existing
                    // data.
                    boolean trashExists = existsOrSymlink(trashPath);
                    if (trashExists) {
                        trashPath.renameTo(targetPath);
                    }
                    if (!dropConflicts) {
                        throw new MoveFailedException(root);
                    }
                }
            }
        }
        // Replaced targets are discarded only here, after every root has been handled.
        deleteRecursively(trash);
        if (!dropConflicts) {
            // In strict mode every root was moved, so only empty directories and files outside the
            // roots are left in source. Those empty directories are pruned.
            pruneEmptyDirs(source);
            return;
        }
        // In lenient mode source is renamed to .dropped and then deleted. If the rename fails,
        // source is deleted in place.
        boolean moveFailed = !source.renameTo(dropped);
        if (moveFailed) {
            deleteRecursively(source);
        } else {
            deleteRecursively(dropped);
        }
    }

    /**
     * Copies the roots listed in resetRoot/reset.keep from the saved home into rootfsDir, clears
     * the roots that are not listed, and then deletes resetRoot.
     */
    public static final void restoreResetKeep(File engineDir, File resetRoot, File rootfsDir, boolean dropConflicts, Function0 clock) {
        engineDir.getClass();
        resetRoot.getClass();
        rootfsDir.getClass();
        clock.getClass();
        if (!existsOrSymlink(resetRoot)) {
            return;
        }
        java.io.File keepFile = new File(resetRoot, "reset.keep");
        ArrayList roots;
        // Without reset.keep, roots stays null. Nothing is copied and nothing is cleared, but
        // resetRoot is still deleted at the end.
        if (!keepFile.isFile()) {
            roots = null;
        } else {
            ArrayList lines = FileIo.readLines(keepFile);
            ArrayList trimmed = new ArrayList(CollectionSizes.sizeOrDefault(lines));
            // An entry is kept only if, after trimming, it equals one of SyncGroup.getAll().
            for (Object line : lines) {
                trimmed.add(LineSplitter.trim((String) line).toString());
            }
            // Keep only entries that name a known root.
            roots = new ArrayList();
            for (Object entry : trimmed) {
                String root = (String) entry;
                SyncGroup.Companion.getClass();
                if (SyncGroup.getAll().contains(root)) {
                    roots.add(entry);
                }
            }
        }
        java.io.File homeSource = new File(resetRoot, "home.carry");
        if (!homeSource.exists()) {
            // home.carry is preferred. If it is absent, the home inside the saved rootfs is used.
            homeSource = new File(resetRoot, "rootfs/root");
        }
        for (String root : (List<String>) (roots == null ? EmptyList.INSTANCE : roots)) {
            // The root/ prefix is removed because homeSource is already the home directory. For
            // example, root/x maps to homeSource/x, while a root without the prefix is used as it
            // stands.
            File sourcePath = new File(homeSource, LineSplitter.removePrefix(root, "root/"));
            File targetPath = new File(rootfsDir, root);
            // A source is moved in only when it exists and the target does not, so existing
            // targets are never overwritten.
            if (existsOrSymlink(sourcePath) && !existsOrSymlink(targetPath)) {
                try {
                    FileCopyTask task = new FileCopyTask(new File(engineDir, "rootfs"), clock, null, sourcePath, new File(homeSource, ""), 12);
                    FileCopyTask.execute$default(task, null, 3);
                } catch (Exception e) {
                    // A failed copy task is ignored in lenient mode, and the rename below is still
                    // attempted.
                    if (!dropConflicts) {
                        throw new MoveFailedException(root);
                    }
                }
                File targetParent = targetPath.getParentFile();
                if (targetParent != null) {
                    targetParent.mkdirs();
                }
                boolean renamed = sourcePath.renameTo(targetPath);
                if (!renamed && !dropConflicts) {
                    throw new MoveFailedException(root);
                }
            }
        }
        if (roots != null) {
            // The listed roots are kept, and every other SyncGroup root in the new rootfs is
            // deleted.
            clearExcept(rootfsDir, roots);
        }
        keepFile.delete();
        deleteRecursively(resetRoot);
    }

    public static final boolean existsOrSymlink(File file) {
        // File.exists follows links and reports a dangling symlink as missing. isSymlink covers
        // that case.
        return file.exists() || isSymlink(file);
    }
}
