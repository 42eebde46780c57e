/*
 * Kind 5: the end of a file-selector read job, on the main thread. The reader gate opens again and
 * the job's value answers the call; a job that failed answers with its reason ("too-large" or
 * "cancelled" as the job names them, "io" for anything else), and a session torn down meanwhile
 * answers cancelled.
 */
package unnamed;

public final class PostCompletion implements Runnable {
    public final FileSelectorPlugin plugin;
    public final FrameBuffer session;
    public final MethodResult result;
    public final Completion error;
    public final Completion value;
    public final int kind;

    public PostCompletion(FileSelectorPlugin plugin, FrameBuffer session, MethodResult result, Completion error, Completion value, int kind) {
        this.plugin = plugin;
        this.session = session;
        this.result = result;
        this.error = error;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        plugin.readerStarted = false;
        Exception failure = (Exception) error.value;
        if (plugin.session != session || !session.active) {
            result.error("cancelled", "file selection expired", null);
        } else if (failure == null) {
            result.success(value.value);
        } else if ("too-large".equals(failure.getMessage()) || "cancelled".equals(failure.getMessage())) {
            result.error(failure.getMessage(), failure.getMessage(), null);
        } else {
            result.error("io", String.valueOf(failure.getMessage()), null);
        }
    }
}
