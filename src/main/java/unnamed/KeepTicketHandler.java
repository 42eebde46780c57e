/*
 * Deferred phone operations over one captured value (merged lambdas), one per kind:
 * 0 androidShellConnect(port); 1 a self-check run finished: wake the status listeners while its
 * generation is current; 2 setSkillSavePrompt(enabled); 3 apply an accepted keep change (its ticket)
 * and answer ok; 6 a stopped task's session (owner) with its last snapshot (value): end the task's
 * background display.
 */
package unnamed;

import io.github.taldafen.dsh_app.phone.background.PrivilegedKeepState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeepTicketHandler implements Function0 {
    public final Object owner;
    public final Object value;
    public final int kind;

    public KeepTicketHandler(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((PhoneChannelHandler) owner).control.androidShell.adbConnect((Integer) value);
            case 1:
                if ((Boolean) ((GenerationCheck) value).invoke()) {
                    ((PhoneChannelHandler) owner).control.notifyStatusChanged();
                }
                return Unit.INSTANCE;
            case 2:
                return ((PhoneChannelHandler) owner).control.setSkillSavePrompt((Boolean) value);
            case 3: {
                PhoneController control = ((PhoneChannelHandler) owner).control;
                ((PrivilegedKeepState.Ticket) value).release();
                control.notifyStatusChanged();
                return MapFactory.of(new EventEntry("ok", Boolean.TRUE));
            }
            default: {
                PhoneController control = PhoneController.instance;
                if (control != null) {
                    control.backgroundControl.endTask(((TaskSnapshot) value).taskId);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
