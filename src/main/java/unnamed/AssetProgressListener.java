/*
 * Install progress of one packaged asset: adds its read position to the bytes of the assets done
 * before it and passes the sum on, at most once per 256 KiB, to the install's progress callback.
 */
package unnamed;

public final class AssetProgressListener implements ProgressReporter {
    public final LongHolder doneBytes;
    public final LongHolder reportedBytes;
    public final long totalBytes;
    public final ProgressCallback callback;

    public AssetProgressListener(LongHolder doneBytes, LongHolder reportedBytes, long totalBytes, ProgressCallback callback) {
        this.doneBytes = doneBytes;
        this.reportedBytes = reportedBytes;
        this.totalBytes = totalBytes;
        this.callback = callback;
    }

    @Override
    public void report(long position) {
        long now = Math.min(doneBytes.value + position, totalBytes);
        if (now - reportedBytes.value < 262144L && now < totalBytes) return;
        reportedBytes.value = now;
        callback.invoke(now, totalBytes);
    }
}
