/*
 * Launcher thread bodies over an engine process. Made as (launcher, process): the start deadline,
 * which fails the start when no tokened URL appeared within 120 s while the process still runs.
 * Made as (process, launcher): the stop, which asks the process to end (SIGTERM), waits up to 5 s
 * and then, for a hard stop, kills it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProcessWatcher implements Function0<Unit> {
    public final WebEngineLauncher launcher;
    public final Process process;
    public final boolean stop;

    public ProcessWatcher(WebEngineLauncher launcher, Process process) {
        this.launcher = launcher;
        this.process = process;
        this.stop = false;
    }

    public ProcessWatcher(Process process, WebEngineLauncher launcher) {
        this.launcher = launcher;
        this.process = process;
        this.stop = true;
    }

    @Override
    public Unit invoke() {
        try {
            if (stop) {
                process.destroy();
                if (!WebEngineLauncher.waitForExit(process, 5000L) && launcher.hardStopRequested) {
                    process.destroyForcibly();
                }
            } else {
                boolean ready = launcher.readyLatch.await(120L, java.util.concurrent.TimeUnit.SECONDS);
                if (!ready && process.isAlive() && !launcher.stopRequested) {
                    launcher.failStart("no ready URL within 120 s");
                }
            }
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        }
        return Unit.INSTANCE;
    }
}
