/*
 * An APK held open from the moment it is checked: its size is fixed at open, verifyHash reads it
 * through the open descriptor, verifyPath checks the path still names the same file, and input
 * and duplicate give the same bytes to the installer. cleanupSelfUpdateDirectories removes what
 * an earlier run left behind.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.os.ParcelFileDescriptor
import android.system.Os
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream

class SelfUpdateSnapshot(private val file: File, val size: Long) : Closeable {
    private val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    private val opened = Os.fstat(descriptor.fileDescriptor)

    init {
        if (descriptor.statSize != size) {
            descriptor.close()
            throw SelfUpdateException("sizeMismatch")
        }
    }

    fun verifyHash(sha256: String) {
        val discard = object : OutputStream() {
            override fun write(b: Int) = Unit

            override fun write(b: ByteArray, off: Int, len: Int) = Unit
        }
        input().use { SelfUpdatePolicy.copyVerified(it, discard, size, sha256) }
    }

    /** The path must still lead to the file that was opened. */
    fun verifyPath() {
        val current = Os.stat(file.path)
        if (current.st_dev != opened.st_dev || current.st_ino != opened.st_ino) {
            throw SelfUpdateException("snapshotChanged")
        }
    }

    /** The snapshot's bytes from the start. */
    fun input(): InputStream =
        ParcelFileDescriptor.AutoCloseInputStream(descriptor.dup()).also { it.channel.position(0L) }

    fun duplicate(): ParcelFileDescriptor = descriptor.dup()

    override fun close() = descriptor.close()
}

/** Deletes the dsh-self-update-* directories and their files under parent. */
internal fun cleanupSelfUpdateDirectories(parent: File) {
    parent.listFiles { entry -> entry.isDirectory && entry.name.startsWith("dsh-self-update-") }
        ?.forEach { it.deleteRecursively() }
}
