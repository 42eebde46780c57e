/*
 * Reads a process's files under /proc: one as text, or the uid owning the process directory.
 */
package unnamed;

import android.system.Os;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ProcReader {
    public static Integer ownerUid(int pid) throws Exception {
        return Os.stat("/proc/" + pid).st_uid;
    }

    public static String read(int pid, String name) throws Exception {
        return new String(Files.readAllBytes(new File("/proc/" + pid + "/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
