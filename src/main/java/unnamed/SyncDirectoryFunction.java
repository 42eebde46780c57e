/*
 * Makes a directory's entries durable (fsync of the directory) after a rename or delete in it;
 * a directory that can't be synced is left as it is. EngineUpgrade also hands it to prepareRootfs as the
 * warning sink: a warning (text) goes to the app log, as ExtractionFallback's do.
 */
package unnamed;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SyncDirectoryFunction implements Function1<Object, Unit> {
    public static final SyncDirectoryFunction INSTANCE = new SyncDirectoryFunction();

    @Override
    public Unit invoke(Object value) {
        if (!(value instanceof File dir)) return ExtractionFallback.INSTANCE.invoke(value);
        try (FileChannel channel = FileChannel.open(dir.toPath(), StandardOpenOption.READ)) {
            channel.force(true);
        } catch (Exception unsynced) {
            // Some file systems refuse to sync directories.
        }
        return Unit.INSTANCE;
    }
}
