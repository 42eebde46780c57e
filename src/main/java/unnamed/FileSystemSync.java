/*
 * Flushes pending file writes to storage by running the system sync command, and also holds a
 * named marker constant (Symbol).
 */
package unnamed;

import java.io.InputStream;

public abstract class FileSystemSync {
    public static final Symbol resumeToken;

    static {
        Symbol state = new Symbol("RESUME_TOKEN", 6);
        resumeToken = state;
    }

    // runs the system sync binary and fails unless it exits with 0
    public static final void syncFileSystem() {
        try {
            ProcessBuilder core = new ProcessBuilder(new String[]{"/system/bin/sync"});
            // Merging stderr into stdout leaves one stream to drain, so the child cannot stall on
            // a full error pipe.
            core.redirectErrorStream(true);
            Process core0 = core.start();
            InputStream inputStream = core0.getInputStream();
            Throwable t = null;
            try {
                // Output is read to the end and discarded before waitFor, and the stream is closed
                // even if reading fails.
                StreamUtils.readBytes(inputStream);
            } catch (Throwable e) {
                t = e;
                throw e;
            } finally {
                Closeables.closeFinally(inputStream, t);
            }
            int code = core0.waitFor();
            if (code == 0) {
                return;
            }
            // Any nonzero exit code raises a failure whose message carries that code.
            Failures.raise(ProviderHelpers.appendIntToString(code, "sync exited with "));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, because the generic cast is
     * erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
