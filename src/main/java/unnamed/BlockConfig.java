/*
 * The limits of one file selection (how many files, how many bytes per file and in all) and the bytes
 * read so far, per file handle and in all. Limits that leave nothing to read are refused.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class BlockConfig {
    public final int maxFiles;
    public final int maxFileBytes;
    public final int maxTotalBytes;
    public final boolean own;
    public final LinkedHashMap bytesPerHandle = new LinkedHashMap();
    public long bytesRead;

    public BlockConfig(int maxFiles, int maxFileBytes, int maxTotalBytes, boolean own) {
        if (maxFiles < 1 || maxFileBytes < 1 || maxTotalBytes < 1) {
            throw new IllegalArgumentException("invalid byte budget");
        }
        this.maxFiles = maxFiles;
        this.maxFileBytes = maxFileBytes;
        this.maxTotalBytes = maxTotalBytes;
        this.own = own;
    }
}
