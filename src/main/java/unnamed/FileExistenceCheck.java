/*
 * File checks of the runtime: whether a path exists (a dangling link counts), and whether a root
 * filesystem still holds files a tawcroot launch left as hard links.
 */
package unnamed;

import java.io.File;

public abstract class FileExistenceCheck {
    public static boolean exists(File file) {
        return EngineUpgrade.existsOrSymlink(file);
    }

    public static boolean hasLinkedFiles(File root) {
        if (EngineUpgrade.isSymlink(root)) return false;
        if (!root.isDirectory()) return KeepFileScanner.isLinked(root.toPath());
        File[] children = root.listFiles();
        if (children == null) return false;
        for (File child : children) {
            if (hasLinkedFiles(child)) return true;
        }
        return false;
    }
}
