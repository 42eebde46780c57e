/*
 * Immutable record of an update's expected version, digest, signers, size and update time.
 */
package io.github.taldafen.dsh_app.update.privileged

internal data class SelfUpdatePending(
  val state: String,
  val versionCode: Long,
  val sha256: String?,
  val signers: Set<String>,
  val size: Long,
  val verifiedLastUpdateTime: Long = 0L,
)
