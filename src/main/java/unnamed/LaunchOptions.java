/*
 * What one engine launch was asked for: the start arguments from "dsh/runtime" start and the
 * recovery settings DshService copies into the controller before it calls startRuntime.
 */
package unnamed;

import java.util.Map;

public final class LaunchOptions {
    public final Map<String, String> env;
    public final boolean phoneStorage;
    public final String mode;
    public final boolean visualReplies;
    /** True when this launch is a recovery: the system recreated the service and relaunches. */
    public final boolean recoveryFlag;
    /** Whether a crash of this launch may be recovered by restarting the engine. */
    public final boolean autoRecover;

    public LaunchOptions(Map<String, String> env, boolean phoneStorage, String mode, boolean visualReplies,
            boolean recoveryFlag, boolean autoRecover) {
        this.env = env;
        this.phoneStorage = phoneStorage;
        this.mode = mode;
        this.visualReplies = visualReplies;
        this.recoveryFlag = recoveryFlag;
        this.autoRecover = autoRecover;
    }
}
