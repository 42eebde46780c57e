/*
 * The outcome of a self-update: status is success, failed, storage, unavailable, invalid or
 * unknown, and code the stable code behind it. Receipts and requests cross the binder as bundles.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.os.Bundle

data class SelfUpdateReceipt(val status: String, val code: String? = null) {
    /** Whether nobody can tell if the install happened. */
    val outcomeUnknown: Boolean
        get() = code == "outcomeUnknown"

    fun toMap(): Map<String, Any?> = mapOf("status" to status, "errorCode" to code)
}

internal fun Map<String, Any?>.updateBundle(): Bundle =
    Bundle().also { bundle ->
        for ((key, value) in this) {
            when (value) {
                null, is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> throw IllegalArgumentException(key)
            }
        }
    }

@JvmName("updateBundleOf")
internal fun updateBundle(values: Map<String, Any?>): Bundle = values.updateBundle()

/** A reply without a status is unavailable. */
internal fun updateReceipt(reply: Bundle): SelfUpdateReceipt =
    SelfUpdateReceipt(reply.getString("status") ?: "unavailable", reply.getString("errorCode"))
