package unnamed;

import java.io.File;
import java.util.Set;

public abstract class ScreenshotCache {
    public static final EncodingSpec logger = new EncodingSpec("");
    public static final Set screenshotFileNames = ByteArrayFormatter.setOf(new String[]{"screenshot.png", "screenshot.jpg"});

    // Deletes the screenshot files (skipping links) in a directory, then the directory itself.
    public static void deleteScreenshotsIn(File directory) {
        try {
            File[] files = directory.listFiles();
            if (files == null) {
                files = new File[0];
            }
            File[] filesToDelete = files;
            int length = filesToDelete.length;
            for (int i = 0; i < length; i++) {
                File file = filesToDelete[i];
                if (screenshotFileNames.contains(file.getName()) && Checks.areEqual(file.getAbsoluteFile(), file.getCanonicalFile()) && file.isFile()) {
                    file.delete();
                }
            }
            directory.delete();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the screenshot at {@code path} only if it is a canonical, non-empty file of at most
     * 8 MiB with a screenshot name, inside a matching directory directly under
     * {cache}/pet_screenshots; otherwise null.
     */
    public static File resolveScreenshot(File cacheDir, String path) {
        try {
            File root = new File(cacheDir.getCanonicalFile(), "pet_screenshots");
            if (!Checks.areEqual(root.getCanonicalFile(), root)) {
                throw new IllegalStateException("Screenshot cache must not be a link");
            }
            File candidate = path != null ? new File(path) : null;
            if (candidate == null || !candidate.isAbsolute() || !Checks.areEqual(candidate.getAbsolutePath(), candidate.getCanonicalPath())) return null;
            File parent = candidate.getParentFile();
            if (!Checks.areEqual(parent != null ? parent.getParentFile() : null, root)) return null;
            File parent2 = candidate.getParentFile();
            String name = parent2 != null ? parent2.getName() : null;
            if (!logger.accepts(name == null ? "" : name) || !screenshotFileNames.contains(candidate.getName()) || !candidate.isFile()) return null;
            long size = candidate.length();
            if (1 <= size && size < 8388609) return candidate;
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
