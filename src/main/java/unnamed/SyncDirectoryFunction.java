/*
 * Makes a directory's entries durable (fsync of the directory) after a rename or delete in it;
 * a directory that can't be synced is left as it is.
 */
package unnamed;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SyncDirectoryFunction implements Function1<File, Unit> {
    public static final SyncDirectoryFunction INSTANCE = new SyncDirectoryFunction();

    @Override
    public Unit invoke(File dir) {
        try (FileChannel channel = FileChannel.open(dir.toPath(), StandardOpenOption.READ)) {
            channel.force(true);
        } catch (Exception unsynced) {
            // Some file systems refuse to sync directories.
        }
        return Unit.INSTANCE;
    }
}
