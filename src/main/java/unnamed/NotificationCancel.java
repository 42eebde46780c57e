/*
 * Takes down the prompt notification DispatchingCallable kind 17 posted under the phone-gate tag.
 */
package unnamed;

import kotlin.Unit;

public final class NotificationCancel implements Invokable {
    public final int kind;
    public final PhonePromptHelper helper;
    public final int id;

    public NotificationCancel(PhonePromptHelper helper, int id, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        helper.notificationManager.cancel("dsh-phone-gate", id);
        return Unit.INSTANCE;
    }
}
