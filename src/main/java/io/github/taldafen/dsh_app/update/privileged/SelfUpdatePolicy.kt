/*
 * The rules both sides of a self-update keep: which identities may install, the form of a digest,
 * the install command, copying an APK while checking its size and SHA-256, and reading the
 * installer's answer into a receipt.
 */
package io.github.taldafen.dsh_app.update.privileged

import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

object SelfUpdatePolicy {
    private val failure = Regex("""^Failure \[([A-Z_]+)""")

    /** The installer runs as root (0) or as the shell user (2000); any other uid is refused. */
    fun requireIdentity(uid: Int) {
        if (uid != 0 && uid != 2000) throw SelfUpdateException("identityChanged")
    }

    /** A SHA-256 in hex, of either case; returns it in lowercase. */
    fun digest(sha256: String): String {
        val value = sha256.lowercase()
        if (value.length != 64 || value.any { it !in '0'..'9' && it !in 'a'..'f' }) {
            throw SelfUpdateException("invalidArguments")
        }
        return value
    }

    /** pm reads the APK, size bytes, from its standard input and installs it for the user. */
    fun installArgv(userId: Int, size: Long): List<String> {
        if (userId < 0 || size <= 0L) throw SelfUpdateException("invalidArguments")
        return listOf("pm", "install", "-r", "--user", userId.toString(), "-S", size.toString())
    }

    fun unknown(): SelfUpdateReceipt = SelfUpdateReceipt("unknown", "outcomeUnknown")

    /**
     * Copies exactly size bytes; more or fewer is sizeMismatch and another digest is
     * digestMismatch.
     */
    fun copyVerified(input: InputStream, output: OutputStream, size: Long, sha256: String) {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(65536)
        var copied = 0L
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            copied += read
            if (copied > size) throw SelfUpdateException("sizeMismatch")
            digest.update(buffer, 0, read)
            output.write(buffer, 0, read)
        }
        if (copied != size) throw SelfUpdateException("sizeMismatch")
        if (digest.digest().joinToString("") { toHex(it) } != digest(sha256)) {
            throw SelfUpdateException("digestMismatch")
        }
    }

    /**
     * pm ends with Success, or names its failure as Failure [CODE...]; an answer that was cut
     * short, a failed exit with Success, or anything else leaves the outcome unknown.
     */
    fun interpretOutput(output: String, complete: Boolean, exitCode: Int?): SelfUpdateReceipt {
        if (!complete) return unknown()
        val lines = output.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.lastOrNull() == "Success" && (exitCode == null || exitCode == 0)) {
            return SelfUpdateReceipt("success")
        }
        val code = lines.firstNotNullOfOrNull { failure.find(it)?.groupValues?.get(1) }
            ?: return unknown()
        return SelfUpdateReceipt(
            if (code == "INSTALL_FAILED_INSUFFICIENT_STORAGE") "storage" else "failed",
            code,
        )
    }

    @JvmStatic
    fun toHex(value: Byte): String = "%02x".format(value)
}
