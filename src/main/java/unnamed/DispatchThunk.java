/*
 * Deferred actions (merged lambdas), one body per kind, over up to four captured values. Kind 5 is
 * the launcher's dsh-wait thread: it waits for the engine process to end and for both output pumps
 * to finish, then tells the launcher's logger how the process ended. Kinds 17 and 18 are the phone
 * prompts' (a forwarded prompt's validity check; its reply once it ended). Other kinds are added by the
 * areas whose callers build them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchThunk implements Function0 {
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
            case 4: {
                // The ball has slid onto the capsule's corner (OverlayController.collapseToCapsule):
                // the swap ends. A capsule or ball replaced meanwhile is left alone.
                OverlayController overlay = (OverlayController) first;
                CapsuleOverlay capsule = (CapsuleOverlay) second;
                FloatingBallController ball = (FloatingBallController) fourth;
                overlay.transitioning = false;
                if (overlay.capsule != capsule || overlay.ball != ball || !overlay.inBallMode) {
                    return Unit.INSTANCE;
                }
                overlay.inBallMode = false;
                ball.setPosition(ball.computeClampedPosition());
                // The capsule opens again from the ball-sized corner collapseToCapsule snapped it to, its row shown.
                capsule.setMode(CardStyle.CAPSULE);
                overlay.refreshLayout();
                AnimConfig.fadeTo(capsule.rootFrame, 1.0F, true, 220L);
                overlay.refreshUi(true);
                return Unit.INSTANCE;
            }
            case 20:
                // A pet window's closer (RequestTracker.cancelEntry): takes the view off the window
                // manager as DispatchingCallable kind 20 does, and tells whether it is gone.
                new DispatchingCallable(first, second, 20).invoke();
                return new TaskDispatcher(19, second).invoke();
            case 17:
                // A forwarded prompt still belongs to a live run: the channel's generation holds and
                // the task's tracker still accepts the owner handle.
                return (Boolean) ((kotlin.jvm.functions.Function0) first).invoke()
                        && ((TaskTracker) third).accepts((GridPosition) fourth);
            case 18: {
                // A forwarded prompt ended: its decision, where it was shown and why, to the caller.
                PromptState state = (PromptState) first;
                PromptOutcome outcome;
                PromptSurface surface;
                synchronized (state.lock) {
                    outcome = state.outcome;
                    surface = state.mode;
                }
                PromptDecision decision;
                switch (outcome.status) {
                    case ALLOW_ONCE: decision = PromptDecision.ALLOW_ONCE; break;
                    case ALLOW_APP: decision = PromptDecision.ALLOW_APP; break;
                    case ALLOW_VISUAL: decision = PromptDecision.ALLOW_VISUAL; break;
                    case DENY: decision = PromptDecision.DENY; break;
                    case CONTINUE: decision = PromptDecision.CONTINUE; break;
                    case OPEN: decision = PromptDecision.OPEN; break;
                    case STOPPED: decision = PromptDecision.STOP; break;
                    case TIMEOUT: decision = PromptDecision.TIMEOUT; break;
                    default: decision = PromptDecision.UNAVAILABLE; break;
                }
                PromptPresented presented = surface == null ? PromptPresented.NONE
                        : surface == PromptSurface.APP ? PromptPresented.APP : PromptPresented.NOTIFICATION;
                ((kotlin.jvm.functions.Function1) fourth).invoke(MapFactory.of(
                        new EventEntry("decision", decision.wireName()),
                        new EventEntry("presented", presented.wireName()),
                        new EventEntry("reason", outcome.reason)));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no deferred action of kind " + kind);
        }
    }
}
