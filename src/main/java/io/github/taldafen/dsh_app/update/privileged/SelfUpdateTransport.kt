/*
 * A privileged way to install the app's own update: uid is the identity the installer runs as;
 * verifyIdentity checks that the same installer still answers; install hands over a prepared
 * update and returns its receipt; close releases the connection.
 */
package io.github.taldafen.dsh_app.update.privileged

interface SelfUpdateTransport : AutoCloseable {
    val uid: Int

    fun verifyIdentity()

    fun install(update: PreparedSelfUpdate, userId: Int, requestId: String): SelfUpdateReceipt

    override fun close()
}
