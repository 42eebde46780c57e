/*
 * Stand-in for the helpers R8 outlined from kotlin code around kotlin.Result (createFailure under
 * several names) and data-class hashing and text; each hands on to the real one where kotlin has it.
 * ResultHelpers, FailureFactory, KtUtils, ResultFailure, ResultFailures and ResultSupport are the
 * same helper under other names: thin subclasses.
 */
package unnamed;

import kotlin.ResultKt;

public class ResultUtils {
    protected ResultUtils() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failureResult(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** One step of a data class's hashCode over a boolean: (hash + value's hash) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashCombineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
