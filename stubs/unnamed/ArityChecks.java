/*
 * kotlin.jvm.internal.TypeIntrinsics' function-arity check under an R8 name; hands on to the real one.
 */
package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class ArityChecks {
    private ArityChecks() {
    }

    public static Object check(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
