/*
 * kotlin's createFailure under another R8 name: a thin subclass of ResultUtils.
 */
package unnamed;

import kotlin.ResultKt;

public final class ResultFailure extends ResultUtils {
    private ResultFailure() {
    }

    public static Object create(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
