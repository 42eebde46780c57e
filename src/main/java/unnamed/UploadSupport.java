/*
 * Publishes the diagnostics the Dart side collected into the runtime, where the engine's tools can
 * read them: root/.dsh/diagnostics/latest.md (manual.md when the user asked for them), the
 * markdown followed by the runtime's own summary line.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public abstract class UploadSupport {
    public static File writeDiagnostics(File rootDir, String markdown, String summary, boolean manual) throws IOException {
        File dir = new File(rootDir, "root/.dsh/diagnostics");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("could not create " + dir.getPath());
        File file = new File(dir, manual ? "manual.md" : "latest.md");
        RuntimeStateFiles.writeText(file, markdown + "\n\nRuntime: " + summary + "\n");
        return file;
    }
}
