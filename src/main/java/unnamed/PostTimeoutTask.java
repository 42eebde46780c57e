package unnamed;

import io.github.taldafen.dsh_app.phone.shell.AndroidShellJobMain;

import kotlin.Unit;

public final class PostTimeoutTask implements Invokable {
    public final long jobId;

    public PostTimeoutTask(long jobId) {
        this.jobId = jobId;
    }

    @Override
    public final Object invoke() {
        AndroidShellJobMain.handler.post(new ShellJobRunnable(jobId, 1));
        return Unit.INSTANCE;
    }
}
