package unnamed;

import android.os.Build;

import kotlin.Unit;

/**
 * Runs one operation on a PhoneController; the opcode selects which.
 */
public final class PhoneTaskAction implements Invokable {
    public final int opcode;
    public final PhoneController phoneTask;

    public PhoneTaskAction(PhoneController phoneTask, int opcode) {
        this.opcode = opcode;
        this.phoneTask = phoneTask;
    }

    @Override
    public final Object invoke() {
        PhoneController p = phoneTask;
        int op = opcode;
        switch (op) {
            case 0: {
                return MaskOptions.isPhoneEnabled(p.context) && !p.isDeviceLocked();
            }
            case 1: {
                p.scheduler.execute(new PhoneControllerTask(p, 7));
                return Unit.INSTANCE;
            }
            case 2: {
                if (!MaskOptions.isPhoneEnabled(p.context)) {
                    return BlockReason.PHONE_DISABLED;
                }
                if (Build.VERSION.SDK_INT < 34) {
                    return BlockReason.UNSUPPORTED;
                }
                return p.isDeviceLocked() ? BlockReason.LOCKED : null;
            }
            case 3: {
                p.registerScreenOffReceiver();
                p.notifyStatusChanged();
                return Unit.INSTANCE;
            }
            case 4: {
                return p.policies.state;
            }
            case 5: {
                return p.context
                        .getSharedPreferences("phone_task_journal", 0)
                        .getString("records", null);
            }
            case 6: {
                p.scheduler.execute(new PhoneControllerTask(p, 4));
                return Unit.INSTANCE;
            }
            case 7: {
                p.mainHandler.post(new PhoneControllerTask(p, 5));
                return Unit.INSTANCE;
            }
            case 8: {
                return p.prefs.getString("skillReplayOutcomesV1", null);
            }
            case 9: {
                return p.backgroundControl
                        .parallelism$android_app_arm64Release()
                        .getEffectiveLimit();
            }
            default: {
                p.screenEvents.record("", ScreenEvent.SCREEN_OFF);
                return Unit.INSTANCE;
            }
        }
    }
}
