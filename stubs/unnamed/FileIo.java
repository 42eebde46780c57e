/*
 * Facade for kotlin-stdlib's FilesKt (kotlin.io), as the files call it.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

public class FileIo {
    protected FileIo() {
    }

    /** FilesKt.extension: the name's part after its last dot, or "". */
    public static String extension(File file) {
        return FilesKt.getExtension(file);
    }

    /** FilesKt.readText in UTF-8. */
    public static String readText(File file) {
        return FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }

    /** FilesKt.writeText in UTF-8. */
    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }

    /** FilesKt.readLines in UTF-8, as a new ArrayList. */
    public static java.util.ArrayList readLines(File file) {
        return new java.util.ArrayList(FilesKt.readLines(file, kotlin.text.Charsets.UTF_8));
    }

    /** FilesKt.copyTo(target, overwrite = false), its result dropped. */
    public static void copy(File source, File target) {
        FilesKt.copyTo(source, target, false, 8192);
    }

    /** FilesKt.deleteRecursively: deletes the file or folder with all it holds; false when some part stayed. */
    public static boolean deleteQuietly(File file) {
        return FilesKt.deleteRecursively(file);
    }

    /** FilesKt.deleteRecursively, under its own name. */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
