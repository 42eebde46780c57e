/*
 * A self-update failure with a stable code (for example storage, invalidArguments, busy,
 * identityChanged); stableSelfUpdateFailure turns any failure into one.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.system.ErrnoException
import android.system.OsConstants

class SelfUpdateException(val code: String) : Exception(code)

/** Out of space (ENOSPC, EDQUOT) is storage; any other failure that has no code is unavailable. */
internal fun stableSelfUpdateFailure(error: Throwable): SelfUpdateException {
    if (error is SelfUpdateException) return error
    var cause: Throwable? = error
    while (cause != null) {
        if (cause is ErrnoException &&
            (cause.errno == OsConstants.ENOSPC || cause.errno == OsConstants.EDQUOT)
        ) {
            return SelfUpdateException("storage")
        }
        cause = cause.cause
    }
    return SelfUpdateException("unavailable")
}
