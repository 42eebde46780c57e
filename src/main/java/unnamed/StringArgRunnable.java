/*
 * PhoneChannelHandler's privileged operations with one string argument (merged lambdas), run while
 * the action gate's epoch still holds: 0 setBackgroundMode(mode); 1 requestShizukuPermission(provider).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runs one string-argument operation of PhoneChannelHandler, but only while the epoch check still
 * passes. Kind 0 sets the background mode, and every other kind requests the Shizuku permission.
 */
public final class StringArgRunnable implements Function0 {
    public final EpochCheck check;
    public final PhoneChannelHandler owner;
    public final String argument;
    public final int kind;

    public StringArgRunnable(EpochCheck check, PhoneChannelHandler owner, String argument, int kind) {
        this.check = check;
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A failed check answers {ok: false, errorCode: "stale"} and leaves the background control
        // untouched.
        if (!(Boolean) check.invoke()) {
            return MapFactory.of(new EventEntry("ok", Boolean.FALSE), new EventEntry("errorCode", "stale"));
        }
        if (kind == 0) {
            return owner.control.backgroundControl.setMode(argument);
        }
        // The check is handed along with the request.
        return owner.control.backgroundControl.requestShizukuPermission(argument, check);
    }
}
