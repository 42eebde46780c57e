/*
 * Approves a managed-skill install for the engine it was asked against: the install may write only
 * while that engine runs and the snapshot the request named is still the current one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SkillApproval {
    public static void submit(DshController controller, InstallSnapshot snapshot, int version, long contentLength,
            Function1<? super Boolean, Unit> decide) {
        boolean current;
        synchronized (controller) {
            current = controller.phase == InstallState.RUNNING && controller.healthState.getSnapshot() == snapshot;
        }
        controller.log("[dsh-app] managed skill " + (version == 0 ? "install" : "update") + ", " + contentLength
                + " bytes: " + (current ? "approved" : "refused, the engine changed"));
        decide.invoke(current);
    }
}
