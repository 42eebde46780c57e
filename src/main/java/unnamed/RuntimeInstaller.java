/*
 * Brings the runtime under filesDir/runtime up to the release described by a RuntimeManifest, and
 * discards it on factory reset. install recovers any interrupted reset, returns when the computed
 * fingerprint equals the manifest version, and tries to adopt an existing rootfs. Otherwise it
 * checks free space, hashes each asset against its SHA-256, extracts it into staging with byte
 * progress, and hands off to EngineUpgrade.upgrade for activation. resetRuntime writes a keep list
 * into the runtime, renames it to the reset marker and lets EngineUpgrade.restoreResetKeep finish,
 * the routine both methods also call first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Installs the runtime from the packaged assets.
 *
 *   filesDir/runtime/
 *   ├── rootfs/
 *   ├── staging/                      (cleared at each install)
 *   └── rootfs.version                (installed version)
 */
public final class RuntimeInstaller {

    public final Context context;
    public final RuntimeManifest manifest;
    public final File runtimeDir;
    public final File rootfsDir;
    public final File rootfsVersionFile;
    public final File stagingDir;
    public final RuntimeFingerprintChecker fingerprint;
    /**
     * Receives each progress and timing line as a String; install logs verify, extract and
     * activate durations in milliseconds.
     */
    public final Function1 log;

    public final File resetMarkerFile; // filesDir/runtime.reset
    public final File keepDir; // filesDir/runtime-keep
    public final File dataDir; // rootfs/root/.dsh, the engine's data

    /**
     * Always KeepScanDefaults.INSTANCE; it is passed to the fingerprint checker, restoreResetKeep
     * and prepareRootfs.
     */
    public final Function0 dispatcher;

    public RuntimeInstaller(Context ctx, RuntimeManifest manifest, Function1 log) {
        this.context = ctx;
        this.manifest = manifest;
        this.log = log;
        this.dispatcher = KeepScanDefaults.INSTANCE;
        runtimeDir = new File(ctx.getFilesDir(), "runtime");
        rootfsDir = new File(runtimeDir, "rootfs");
        rootfsVersionFile = new File(runtimeDir, "rootfs.version");
        stagingDir = new File(runtimeDir, "staging");
        // The reset marker and keep directory sit beside runtimeDir in filesDir, not inside it, so
        // resetRuntime can retire the whole runtime with one rename.
        resetMarkerFile = new File(ctx.getFilesDir(), "runtime.reset");
        keepDir = new File(ctx.getFilesDir(), "runtime-keep");
        dataDir = new File(rootfsDir, "root/.dsh");
        fingerprint = new RuntimeFingerprintChecker(runtimeDir, dispatcher);
    }

    /**
     * Extracts the runtime assets when the installed fingerprint does not match the manifest,
     * then activates the new runtime.
     */
    public void install(
            boolean keepProjectRear,
            ProgressCallback onAssetProgress) {
        try {
            EngineUpgrade.restoreResetKeep(runtimeDir, resetMarkerFile, keepDir, keepProjectRear, dispatcher); // recover an interrupted reset
            runtimeDir.mkdirs();
            // Computed before staging is cleared. Unlike isVersionCurrent, this gate compares the
            // fingerprint, not the contents of rootfs.version.
            String tuple = fingerprint.compute();
            File stagingDir = this.stagingDir;
            // Clear any leftover staging from an earlier run.
            EngineUpgrade.deleteRecursively(stagingDir);
            String version = manifest.version;
            String target = manifest.target;
            JSONObject config = manifest.config;

            // Fast path: the installed fingerprint already matches this release.
            if (Checks.areEqual(tuple, version)) return;

            final File rootfsDir = new File(runtimeDir, "rootfs");
            // Try to adopt an existing rootfs before extracting.
            if (!EngineUpgrade.existsOrSymlink(new File(runtimeDir, "rootfs.version")) && rootfsDir.isDirectory()) {
                // Reached only when rootfs.version is absent but rootfs is a directory. A
                // RootfsException from restore drops to a full extraction, while any other failure
                // escapes install.
                boolean restored = true;
                try {
                    RootfsRestorer.restore(runtimeDir, config, version, target, rootfsDir);
                } catch (RootfsException noHealStandbyAvailable) {
                    restored = false;
                }
                if (restored) {
                    // After a successful restore, prepareRootfs finishes activation with
                    // ExtractionFallback.INSTANCE and no asset is read.
                    EngineUpgrade.prepareRootfs(
                            runtimeDir, version, keepDir, keepProjectRear, dispatcher, ExtractionFallback.INSTANCE);
                    return;
                }
            }

            // NOFOLLOW_LINKS makes a symlink at rootfs count as present even when its target is
            // gone. When rootfs is present, the manifest's first asset is left out of sizing,
            // hashing and extraction.
            boolean rootfsPresent = Files.exists(this.rootfsDir.toPath(), LinkOption.NOFOLLOW_LINKS);
            List<RuntimeAsset> allAssets = manifest.assets;
            Iterable<RuntimeAsset> assets = rootfsPresent ? ListUtils.drop(1, allAssets) : allAssets;
            long installedBytes = 0L;
            for (RuntimeAsset asset : assets) {
                installedBytes += asset.installedSize;
            }
            Long knownBytes = installedBytes;
            // A sum of zero or less falls back to the 600 MiB default. For example, assets
            // totalling 1,000,000,000 bytes need 1,150,000,000, and with no sizes 629,145,600
            // becomes 723,517,440. Multiplying first avoids integer division turning the 115/100
            // factor into 1.
            if (installedBytes <= 0L) {
                knownBytes = null;
            }
            // 15 % headroom over the unpacked size, 600 MiB when the manifest gives none
            long requiredBytes = (knownBytes != null ? knownBytes : 629145600L) * 115L / 100L;
            Context context = this.context;
            long usableSpace = context.getFilesDir().getUsableSpace();
            // When space falls short, this block is skipped, the ErrorLogger call after it runs,
            // and install returns without throwing.
            if (usableSpace >= requiredBytes) {
                stagingDir.mkdirs();
                // Length of each asset as stored in the APK, -1 when it cannot be opened as a descriptor.
                ArrayList<Long> assetLengths = new ArrayList<>(CollectionUtils.sizeOrDefault(assets));
                for (RuntimeAsset asset : assets) {
                    String path = "runtime/".concat(asset.name);
                    long length;
                    try (AssetFileDescriptor descriptor = context.getAssets().openFd(path)) {
                        length = descriptor.getLength();
                    } catch (Exception notStored) {
                        length = -1L;
                    }
                    assetLengths.add(length);
                }
                ArrayList<Long> assetSizes = new ArrayList<>(CollectionUtils.sizeOrDefault(assets));
                int index = 0;
                for (RuntimeAsset asset : assets) {
                    Long length = assetLengths.get(index);
                    // A stored length of zero or less, including the -1 for an undescribed asset,
                    // is replaced by the manifest's compressedSize. For example, lengths [-1,
                    // 5000] with compressed sizes [4000, 4800] give sizes [4000, 5000] and a
                    // totalBytes of 9000, the denominator for progress.
                    if (length <= 0L) {
                        length = null;
                    }
                    assetSizes.add(length != null ? length : asset.compressedSize);
                    index++;
                }
                long totalBytes = 0L;
                for (Long size : assetSizes) {
                    totalBytes += size;
                }
                Function1 log = this.log;
                log.invoke("[dsh-app] install assets: "
                        + ListUtils.joinToString(assets, null, null, null, new TextTransform(25), 31) + " (" + totalBytes
                        + " compressed bytes)");
                // Every per-asset AssetProgressListener shares these two holders and totalBytes,
                // so each asset's progress builds on the assets before it.
                LongHolder doneBytes = new LongHolder(0);
                LongHolder reportedBytes = new LongHolder(0);
                Iterator<RuntimeAsset> iterator = assets.iterator();
                int assetIndex = 0;
                while (iterator.hasNext()) {
                    RuntimeAsset asset = iterator.next();
                    String name = asset.name;
                    String path = "runtime/".concat(name);
                    AssetProgressListener listener =
                            new AssetProgressListener(doneBytes, reportedBytes, totalBytes, onAssetProgress);
                    long verifyStart = System.nanoTime();
                    try {
                        // Each asset is read once in full only to hash it, before extraction. A
                        // null expected hash skips the check, the hex comparison ignores case, and
                        // a mismatch deletes staging before throwing. The finally logs the verify
                        // time even on failure.
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        try (DigestInputStream stream = new DigestInputStream(
                                context.getAssets().open(path, AssetManager.ACCESS_STREAMING), digest)) {
                            byte[] buffer = new byte[65536];
                            while (stream.read(buffer) >= 0) {
                            }
                        }
                        String actual = ArrayUtils.joinToString(digest.digest(), "", new TextTransform(26), 30);
                        String expected = asset.sha256;
                        if (expected != null && !expected.equalsIgnoreCase(actual)) {
                            EngineUpgrade.deleteRecursively(stagingDir);
                            throw new IllegalStateException(ResourceStrings.get(context, 2131624361));
                        }
                    } finally {
                        log.invoke("[dsh-app] install verify: " + (System.nanoTime() - verifyStart) / 1000000L + "");
                    }
                    long extractStart = System.nanoTime();
                    try {
                        AssetExtractor extractor = new AssetExtractor();
                        extractor.destDir = stagingDir;
                        extractor.listener = listener;
                        extractor.canonicalDestPath = stagingDir.getCanonicalPath();
                        extractor.pendingLinks = new ArrayList<>();
                        extractor.buffer = new byte[65536];
                        // Assets with a positive stored length that pass the name check go through
                        // StreamOpener with a DeferredCall over this installer and the path. All
                        // others are streamed from the AssetManager, and the stream is closed
                        // after extract.
                        if (StringUtils.endsWith(name, "", false) && assetLengths.get(assetIndex) > 0L) {
                            int streamMode = StreamDefaults.MODE;
                            extractor.extractFrom(StreamOpener.open(new DeferredCall(this, path, 15), listener));
                        } else {
                            try (InputStream input = context.getAssets().open(path, AssetManager.ACCESS_STREAMING)) {
                                extractor.extract(input, name);
                            }
                        }
                    } finally {
                        log.invoke("[dsh-app] install extract: " + (System.nanoTime() - extractStart) / 1000000L + "");
                    }
                    // doneBytes advances by the asset's size from assetSizes only after full
                    // extraction, so the next listener starts from the finished total.
                    doneBytes.value = assetSizes.get(assetIndex) + doneBytes.value;
                    assetIndex++;
                }
                // Reports completion as (totalBytes, totalBytes) once every asset is extracted.
                onAssetProgress.invoke(totalBytes, totalBytes);
                // This thread's status file; null when it cannot be read.
                String taskStatus;
                try {
                    // Reads the Linux status file of the current thread under /proc. Any failure
                    // leaves null, which GroupNames.add still receives.
                    String statusPath = "/proc/self/task/" + android.os.Process.myTid() + "/status";
                    taskStatus = FileIo.readText(new File(statusPath));
                } catch (Throwable unreadable) {
                    taskStatus = null;
                }
                GroupNamesResult groups = GroupNames.add(stagingDir, taskStatus);
                String skipReason = groups.skipReason;
                log.invoke("[dsh-app] install group names: "
                        .concat(skipReason != null
                                ? TextHelpers.join("skipped (", skipReason, ")")
                                : TextHelpers.prefixed(groups.added, "added ")));
                long activateStart = System.nanoTime();
                try {
                    // Activation runs only after every asset has been verified and extracted, and
                    // its time is logged in finally whether or not it succeeds.
                    EngineUpgrade.upgrade(runtimeDir, version, target, config, keepDir, keepProjectRear,
                            new InstallerCallback(29, this), this.log);
                } finally {
                    log.invoke("[dsh-app] install activate: " + (System.nanoTime() - activateStart) / 1000000L + "");
                }
                return;
            }
            // Reached only when usable space is below requiredBytes. Both figures are shown in MiB
            // by dividing by 1048576, so 723,517,440 bytes reads as 690.
            ErrorLogger.log(ResourceStrings.format(context, 2131624372, requiredBytes / 1048576L, usableSpace / 1048576L));
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves as the same object without wrapping; the throw
            // keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The version gate without an install.
     *
     * @return true when the installed runtime already matches this release; false when an
     *         install is needed.
     */
    public boolean isVersionCurrent() {
        // Compares the trimmed contents of rootfs.version, or null, with manifest.version; nothing
        // is written or extracted.
        return Checks.areEqual(readInstalledVersion(), manifest.version);
    }

    /**
     * The installed rootfs version, or null when there is no usable rootfs or version marker.
     */
    public String readInstalledVersion() {
        File rootfsDir = this.rootfsDir;
        // A stale fingerprint marker, a missing rootfs directory or a missing regular version file
        // each yields null without reading anything.
        if (RuntimeFingerprintChecker.isStale(fingerprint.markerFile) || !rootfsDir.isDirectory() || !rootfsVersionFile.isFile())
            return null;
        String text = TextUtils2.trim(FileIo.readText(rootfsVersionFile)).toString();
        // A file holding only whitespace trims to empty and is treated as no version.
        return text.length() == 0 ? null : text;
    }

    /**
     * Factory reset: discards the runtime but keeps the listed files. The keep list is written
     * into the runtime as "reset.keep", then the runtime is renamed to the reset marker. If there
     * is no runtime, only the keep directory is cleared.
     */
    public void resetRuntime(ArrayList<String> keepProjectRear) {
        // An empty keep list skips the scan, and so does a missing rootfs.
        if (!keepProjectRear.isEmpty()) {
            Set<?> defaultEntries = KeepFileScanner.DEFAULT_ENTRIES;
            File rootfsDir = this.rootfsDir;
            if (FileExistenceCheck.exists(rootfsDir)) {
                KeepScanResult kept = new KeepFileScanner(
                        rootfsDir,
                        KeepScanDefaults.INSTANCE,
                        keepProjectRear,
                        4).scan(new ReadErrorPredicate(1));

                if (kept instanceof InsufficientSpaceResult) {
                    // not enough room to carry the kept files over
                    InsufficientSpaceResult insufficient = (InsufficientSpaceResult) kept;
                    // Needed and free bytes are shifted right by 20 to give whole MB, so 3,145,728
                    // bytes reads as 3.
                    throw new IllegalStateException("keep: needs " + (insufficient.need >> 20)
                            + " MB free to keep files from the tawcroot launch, " + (insufficient.free >> 20) + " MB free");
                }
                // Any result that is not an InsufficientSpaceResult is cast to UnreadableResult
                // here.
                if (((UnreadableResult) kept).unreadable) {
                    // some kept files could not be read: nothing is reset
                    ErrorLogger.log("keep: some files from the tawcroot launch could not be read; nothing was reset");
                    return;
                }
            }
        }
        File runtimeDir = this.runtimeDir;
        File resetMarkerFile = this.resetMarkerFile;
        File keepDir = this.keepDir;
        Function0 dispatcher = this.dispatcher;
        // complete an interrupted reset first
        EngineUpgrade.restoreResetKeep(runtimeDir, resetMarkerFile, keepDir, false, dispatcher);
        // With no runtime directory, keepDir is trimmed to the listed entries and no keep file or
        // marker is written.
        if (!runtimeDir.exists()) {
            // nothing to discard
            EngineUpgrade.clearExcept(keepDir, keepProjectRear);
            return;
        }
        // writes the keep list into the runtime that is about to be retired
        File keepFile = new File(runtimeDir, "reset.keep");
        // Entries are joined with newlines, one per line.
        FileIo.writeText(keepFile, ListUtils.joinToString(keepProjectRear, "\n", null, null, null, 62));
        if (runtimeDir.renameTo(resetMarkerFile)) {
            // After a successful rename, runtimeDir no longer exists, and the same
            // restoreResetKeep used for recovery processes the marker.
            EngineUpgrade.restoreResetKeep(runtimeDir, resetMarkerFile, keepDir, false, dispatcher);
        } else {
            // the runtime stays, so the keep list must not linger
            keepFile.delete();
            ErrorLogger.log("could not retire the runtime");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
