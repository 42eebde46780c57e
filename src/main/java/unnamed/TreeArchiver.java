/*
 * Readies the old root filesystem for the swap: every directory in it, except the user's home,
 * is made writable for the owner, so the old system can be renamed aside and removed.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;

public abstract class TreeArchiver {
    public static void archive(File rootfs, File home, File old) {
        if (!Files.isDirectory(rootfs.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS)) return;
        writable(rootfs, home);
    }

    private static void writable(File dir, File home) {
        if (dir.equals(home) || EngineUpgrade.isSymlink(dir) || !dir.isDirectory()) return;
        dir.setWritable(true, true);
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) writable(child, home);
    }
}
