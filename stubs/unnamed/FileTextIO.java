/*
 * Facade for kotlin-stdlib's FilesKt (kotlin.io) text helpers under an R8 name; the files call them
 * with their default charset, UTF-8.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class FileTextIO {
    private FileTextIO() {
    }

    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}
