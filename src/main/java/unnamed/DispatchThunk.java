/*
 * Deferred actions (merged lambdas), one body per kind, over up to four captured values. Kind 5 is
 * the launcher's dsh-wait thread: it waits for the engine process to end and for both output pumps
 * to finish, then tells the launcher's logger how the process ended. Other kinds are added by the
 * areas whose callers build them.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchThunk implements se0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DispatchThunk(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5: {
                Process process = (Process) first;
                WebEngineLauncher launcher = (WebEngineLauncher) second;
                int exitCode;
                try {
                    exitCode = process.waitFor();
                    ((TaskHandle) third).join();
                    ((TaskHandle) fourth).join();
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    return Unit.INSTANCE;
                }
                launcher.logger.onLaunch(launcher, exitCode, launcher.stopRequested);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no deferred action of kind " + kind);
        }
    }
}
