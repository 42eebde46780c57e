/*
 * Checks an update APK against the installed app before it is installed: the same package, the
 * version code the update announced, and the same signers (each the SHA-256 of a signing
 * certificate, in hex).
 */
package io.github.taldafen.dsh_app.update.privileged

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import java.security.MessageDigest

class SelfUpdateApks(private val context: Context) {
    fun validate(file: File, versionCode: Long) {
        val packages = context.packageManager
        val archive = packages.getPackageArchiveInfo(file.path, SIGNERS)
            ?: throw SelfUpdateException("invalidApk")
        if (archive.packageName != context.packageName) throw SelfUpdateException("packageMismatch")
        if (versionCodeOf(archive) != versionCode) throw SelfUpdateException("versionMismatch")
        val installed = packages.getPackageInfo(context.packageName, SIGNERS)
        if (signers(archive) != signers(installed)) throw SelfUpdateException("signatureMismatch")
    }

    companion object {
        @Suppress("DEPRECATION")
        internal val SIGNERS =
            if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES

        @Suppress("DEPRECATION")
        private fun versionCodeOf(info: PackageInfo): Long =
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()

        @Suppress("DEPRECATION")
        internal fun signers(info: PackageInfo): Set<String> {
            val signatures =
                if (Build.VERSION.SDK_INT >= 28) info.signingInfo?.apkContentsSigners else info.signatures
            return signatures.orEmpty().map { signature ->
                MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                    .joinToString("") { toHex(it) }
            }.toSet()
        }

        @JvmStatic
        fun toHex(value: Byte): String = "%02x".format(value)
    }
}
