package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's /system/bin/sync, which this machine doesn't have: FileSystemSync runs
 * this machine's sync instead and fails, as on the device, unless it exits with 0.
 */
@Implements(FileSystemSync.class)
public final class ShadowFileSystemSync {
    @Implementation
    public static void syncFileSystem() throws Exception {
        int code = new ProcessBuilder("sync").inheritIO().start().waitFor();
        if (code != 0) throw new IllegalStateException("sync exited with " + code);
    }
}
