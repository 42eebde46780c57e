/*
 * An update ready to install: the open snapshot of its APK, the APK's SHA-256 (lowercase hex) and
 * the version code it carries.
 */
package io.github.taldafen.dsh_app.update.privileged

class PreparedSelfUpdate(
    val snapshot: SelfUpdateSnapshot,
    val sha256: String,
    val versionCode: Long,
)
