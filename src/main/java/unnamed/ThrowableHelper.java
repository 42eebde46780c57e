/*
 * Records one throwable as suppressed by another. It uses the direct Throwable call unless the
 * platform level is known to be below 19. In that case it uses a reflective method, if one was
 * found.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableHelper {
    public static void addSuppressed(Throwable self, Throwable other) {
        try {
            // Both arguments are null-checked through getClass before anything else.
            self.getClass();
            other.getClass();
            // Self-suppression is skipped, since Throwable.addSuppressed rejects it with
            // IllegalArgumentException.
            if (self == other) {
                return;
            }
            Integer sdkInt = PlatformVersion.apiLevel;
            // A null apiLevel falls through to the direct call. Below 19 with no reflective
            // method, nothing is recorded.
            if (sdkInt != null && sdkInt.intValue() < 19) {
                Method method = AddSuppressedReflection.method;
                if (method != null) {
                    method.invoke(self, other);
                    return;
                }
                return;
            }
            self.addSuppressed(other);
        } catch (Throwable thrown) {
            // Errors propagate unchanged, including an InvocationTargetException from the
            // reflective call.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
