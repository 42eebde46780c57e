/*
 * Facade for kotlin-stdlib's FilesKt under another name the files use: the same as FileIo.
 */
package unnamed;

public final class FileTrees extends FileIo {
    private FileTrees() {
    }
}
