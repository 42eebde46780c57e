/*
 * Defers a shell job: when run, passes the stored mode and job id to AndroidShellJobMain.runJob.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.shell.AndroidShellJobMain;

public final class ShellJobRunnable implements Runnable {
    public final long jobId;
    public final int mode;

    public ShellJobRunnable(final long jobId, final int mode) {
        this.jobId = jobId;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AndroidShellJobMain.runJob(this.mode, this.jobId);
    }
}
