/*
 * File naming for shared content copied into the cache: the characters a file name can't hold, and a
 * name not yet taken in a directory.
 */
package unnamed;

import java.io.File;

public final class ShareFiles {
    /** Path separators, characters file systems refuse, and control characters. */
    public static final EncodingSpec UNSAFE_NAME_CHARS = new EncodingSpec("[\\\\/:*?\"<>|\\x00-\\x1f]");

    private ShareFiles() {
    }

    /** The name in dir, or "base (n).ext" with the first n that is free. */
    public static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int n = 2; file.exists(); n++) {
            file = new File(dir, base + " (" + n + ")" + extension);
        }
        return file;
    }
}
