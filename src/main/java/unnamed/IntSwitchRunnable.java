/*
 * PhoneChannelHandler's argument-less channel operations (merged lambdas), one per kind; each runs
 * on one of the handler's executors and gives the channel's answer:
 * 0 switch phone control off; 1 the status after that; 2 testScreen; 3 androidShellStatus;
 * 4 adbStartPairing; 5 getPolicies; 6 androidShellRequestPermission; 7 androidShellStartPairing;
 * 8 retryTaskInterruptionStorage; 9 switch phone control on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IntSwitchRunnable implements Function0 {
    public final PhoneChannelHandler owner;
    public final int kind;

    public IntSwitchRunnable(PhoneChannelHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        PhoneController control = owner.control;
        switch (kind) {
            case 0:
                return control.setEnabled(false);
            case 1:
                return control.buildStatus();
            case 2:
                return control.testScreen();
            case 3:
                return control.androidShell.status();
            case 4:
                return control.backgroundControl.adbStartPairing();
            case 5:
                return control.policies.toSerializable();
            case 6:
                return control.androidShell.requestPermission();
            case 7:
                return control.androidShell.startPairing();
            case 8:
                return control.retryTaskInterruptionStorage();
            default:
                return control.setEnabled(true);
        }
    }
}
