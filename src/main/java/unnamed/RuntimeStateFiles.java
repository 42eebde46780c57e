/*
 * The runtime's state files: text written durably (written, synced, then renamed into place),
 * and the version marker that makes a prepared root filesystem the installed one.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

public abstract class RuntimeStateFiles {
    public static void writeText(File file, String text) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.getFD().sync();
        }
        if (!temp.renameTo(file)) throw new IOException("could not write " + file.getName());
        File parent = file.getParentFile();
        if (parent != null) SyncDirectoryFunction.INSTANCE.invoke(parent);
    }

    /** Marks the root filesystem in engineDir as installed at `version`; problems go to onWarning. */
    public static void initialize(File engineDir, String version, Function1 onWarning) throws IOException {
        if (!new File(engineDir, "rootfs/tmp").canWrite()) onWarning.invoke("rootfs tmp is not writable");
        writeText(new File(engineDir, "rootfs.version"), version);
    }
}
