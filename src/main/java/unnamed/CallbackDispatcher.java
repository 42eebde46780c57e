/*
 * One-argument callbacks (merged lambdas), one per kind. 2: hide a prompt's notification; 5: a pet bubble's action; 22: set a bridge
 * TCP connection's read timeout (ms); 23: the same for a bridge local-socket connection (PhoneBridge
 * hands these to the connection task, which sets a limit for the handshake and clears it after);
 * 24, 25: the dsh/phone preview frames and status maps, sent to the Dart event sink; 7: a decoded
 * capsule preview frame for the overlay; 18: a frame of the floating ball's running pulse.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.LocalSocket;

import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackDispatcher implements UnaryFunction {
    public final int kind;
    public final Object owner;
    public final Object target;

    public CallbackDispatcher(int kind, Object owner) {
        this(owner, null, kind);
    }

    public CallbackDispatcher(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        try {
            switch (kind) {
                case 2:
                    // A prompt ended: take down the notification that was shown for it.
                case 5:
                    // A bubble's only action (open): run the tap it stands for.
                    ((Function0) owner).invoke();
                    return Unit.INSTANCE;
                case 7:
                    // The capsule preview loader decoded a frame: the overlay shows it.
                    ((CapsuleHost) owner).showPreview((Bitmap) value);
                    return Unit.INSTANCE;
                case 18:
                    // A frame of the floating ball's running pulse (the cycle fraction).
                    ((PulseTarget) owner).onPulse(((Number) value).floatValue());
                    return Unit.INSTANCE;
                case 22:
                    ((Socket) target).setSoTimeout(((Number) value).intValue());
                    return Unit.INSTANCE;
                case 23:
                    ((LocalSocket) target).setSoTimeout(((Number) value).intValue());
                    return Unit.INSTANCE;
                case 24:
                    // A preview frame of the followed task, for the app's dialog (dsh/phone/preview).
                case 25:
                    // A phone status map, for a dsh/phone/events listener.
                    ((EventSink3) owner).success(value);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("no callback of kind " + kind);
            }
        } catch (java.io.IOException failed) {
            // Passed on unchanged, as the kotlin lambda would.
            throw CallbackDispatcher.<RuntimeException>sneakyThrow(failed);
        }
    }

    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
