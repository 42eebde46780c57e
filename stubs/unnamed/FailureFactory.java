/*
 * kotlin's createFailure under another R8 name: a thin subclass of ResultUtils.
 */
package unnamed;

import kotlin.ResultKt;

public final class FailureFactory extends ResultUtils {
    private FailureFactory() {
    }

    public static Object create(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
