/*
 * Finds the files a tawcroot launch left as hard links (more than one name for the same file) in
 * the root filesystem, or in the kept paths of it, and turns each into a file of its own, so it
 * survives when the runtime around it is replaced or reset. Checks the space first, tells
 * `onStart` how many files it will convert, and notes whether some could not be read.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeepFileScanner {
    /** What a reset keeps unless told otherwise: the SyncGroup paths. */
    public static final Set<String> DEFAULT_ENTRIES = new LinkedHashSet<>((List<String>) SyncGroup.getAll());

    public final File root;
    public final Object options;
    public final List<String> paths;

    /** `options` is the sync to run when done (a Function0) or the launcher's KeepOptions; `paths` null means all of root. */
    public KeepFileScanner(File root, Object options, List<String> paths, int defaults) {
        this.root = root;
        this.options = options;
        this.paths = paths;
    }

    public static boolean isLinked(Path path) {
        try {
            return Files.isRegularFile(path, LinkOption.NOFOLLOW_LINKS)
                    && ((Number) Files.getAttribute(path, "unix:nlink", LinkOption.NOFOLLOW_LINKS)).intValue() > 1;
        } catch (Exception unreadable) {
            return false;
        }
    }

    private void collect(File file, List<Path> linked) {
        Path path = file.toPath();
        if (Files.isSymbolicLink(path)) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) collect(child, linked);
        } else if (isLinked(path)) {
            linked.add(path);
        }
    }

    public KeepScanResult scan(Function1 onStart) {
        List<Path> linked = new ArrayList<>();
        if (paths == null) {
            collect(root, linked);
        } else {
            for (String path : paths) {
                if (!path.isEmpty()) collect(new File(root, path), linked);
            }
        }
        long need = 0L;
        for (Path path : linked) need += path.toFile().length();
        long free = root.getUsableSpace();
        if (need + 134217728L > free && !linked.isEmpty()) return new InsufficientSpaceResult(need, free);
        boolean unreadable = false;
        int count = 0;
        if (!linked.isEmpty()) onStart.invoke(linked.size());
        for (Path path : linked) {
            Path copy = path.resolveSibling(path.getFileName() + ".keep-copy");
            try {
                Files.copy(path, copy, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                Files.move(copy, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                count++;
            } catch (IOException error) {
                try {
                    Files.deleteIfExists(copy);
                } catch (IOException ignored) {
                }
                unreadable = true;
            }
        }
        if (options instanceof Function0) ((Function0) options).invoke();
        return new UnreadableResult(unreadable, count);
    }
}
