/*
 * Before a kept path moves back into the new root filesystem after a reset: every file under
 * `source` that is a hard link (a tawcroot launch leaves kept files linked) becomes a file of its
 * own, and the result is synced. `base` is the kept home the path came from.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileCopyTask {
    public final File rootfs;
    public final Function0 sync;
    public final File source;
    public final File base;

    public FileCopyTask(File rootfs, Function0 sync, Object unused, File source, File base, int defaults) {
        this.rootfs = rootfs;
        this.sync = sync;
        this.source = source;
        this.base = base;
    }

    /** Breaks the links; a file that can't be copied fails the task. */
    public static void execute$default(FileCopyTask task, Object options, int defaults) {
        KeepScanResult result = new KeepFileScanner(task.source, task.sync, null, 0).scan(new ReadErrorPredicate(1));
        if (result instanceof InsufficientSpaceResult) {
            throw new IllegalStateException("not enough space to keep " + task.source.getName());
        }
        if (((UnreadableResult) result).unreadable) {
            throw new IllegalStateException("could not copy " + task.source.getName());
        }
    }
}
