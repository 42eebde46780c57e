/*
 * Connects to an installer service reached through a privileged helper, confirms who answers, and
 * drives an install as one start call followed by polling. connect checks helper status, queues
 * the bind on the single sdk thread, waits on a latch for the binder, and probes it before
 * building a transport that holds the reported instance. After that, every call goes through rpc
 * on the transport's own worker thread. The closed and submitted flags are shared by install, rpc
 * and close, and close must run once the transport is no longer needed.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DebugFlags
import unnamed.Logger
import rikka.shizuku.Shizuku

class SelfUpdateShizuku private constructor(
    private val args: Shizuku.UserServiceArgs,
    private val connection: ServiceConnection,
    private val binder: IBinder,
    private val instance: String,
    override val uid: Int,
) : SelfUpdateTransport {
    private val remote = ISelfUpdateInstaller.remote(binder)
    private val closed = AtomicBoolean(false)
    /**
     * Set at the start of install, even if the start call then fails; close passes its negation to
     * detach, so the extra Shizuku.unbindUserService(args, true) call happens only for a transport that never started
     * an install.
     */
    private val submitted = AtomicBoolean(false)
    private val worker = Executors.newSingleThreadExecutor(::newWorkerThread)

    override fun verifyIdentity() {
        // Fails with permissionRequired, before any call, when permission is gone, the binder is
        // dead or the transport is closed; the probe reply must then pass the uid check and still
        // carry the instance recorded at connect, else identityChanged.
        check(granted() && binder.isBinderAlive && !closed.get()) {
            "permissionRequired"
        }
        val reply = rpc(updateBundle(mapOf("op" to "probe")))
        SelfUpdatePolicy.requireIdentity(reply.getInt("uid", -1))
        check(reply.getString("instance") == instance &&
            reply.getString("revision") == "dsh-self-update-1") { "identityChanged" }
    }

    override fun install(
        update: PreparedSelfUpdate,
        userId: Int,
        requestId: String,
    ): SelfUpdateReceipt {
        // The installer gets up to 182 seconds to report a final result.
        val deadline = System.nanoTime() + 182_000_000_000L
        submitted.set(true)
        try {
            // The duplicate descriptor goes with the start request and is closed by use once that
            // call returns; update.snapshot itself stays open.
            var reply = update.snapshot.duplicate().use { descriptor ->
                rpc(
                    updateBundle(
                        mapOf(
                            "op" to "start",
                            "requestId" to requestId,
                            "size" to update.snapshot.size,
                            "sha256" to update.sha256,
                            "versionCode" to update.versionCode,
                            "userId" to userId,
                        ),
                    ),
                    descriptor,
                )
            }
            // Polls every 100 ms until the reply says done; since each poll may take up to 5 s,
            // the loop ends by time rather than count, and a passed deadline yields an unknown
            // outcome.
            while (!reply.getBoolean("done")) {
                if (System.nanoTime() >= deadline) return SelfUpdatePolicy.unknown()
                Thread.sleep(100L)
                reply = rpc(updateBundle(mapOf("op" to "poll", "requestId" to requestId)))
            }
            return updateReceipt(reply)
        } catch (error: Exception) {
            if (error is InterruptedException) Thread.currentThread().interrupt()
            return SelfUpdatePolicy.unknown()
        }
    }

    /**
     * Stamps revision and instance onto the caller's bundle and runs the exchange on the worker,
     * so a stalled remote call is abandoned after 5 s; timeout, remote failure and interruption
     * all surface as transportLost, and cancel(true) interrupts the worker.
     */
    private fun rpc(request: Bundle, descriptor: ParcelFileDescriptor? = null): Bundle {
        if (closed.get() || !binder.isBinderAlive) error("transportLost")
        request.putString("revision", "dsh-self-update-1")
        request.putString("instance", instance)
        val future = worker.submit(Callable { remote.exchange(request, descriptor) })
        return try {
            future.get(5L, TimeUnit.SECONDS)
        } catch (e: Exception) {
            future.cancel(true)
            if (e is InterruptedException) Thread.currentThread().interrupt()
            error("transportLost")
        }
    }

    override fun close() {
        // compareAndSet lets only the first call act; shutdownNow interrupts any rpc in flight
        // before the connection is detached.
        if (!closed.compareAndSet(false, true)) return
        worker.shutdownNow()
        detach(args, connection, !submitted.get())
    }

    companion object {
        private const val REQUEST_CODE = 4612

        /**
         * One thread and a queue of four, and the idle thread exits after 30 s; with one task
         * running and four queued, a sixth submission is rejected, which sdkAsync reports as false
         * and sdkCall as null.
         */
        private val sdk = ThreadPoolExecutor(
            1, 1, 30L, TimeUnit.SECONDS,
            ArrayBlockingQueue(4), ::newSdkThread,
        ).apply { allowCoreThreadTimeOut(true) }

        fun status(context: Context): Map<String, Any?> {
            val installed = runCatching {
                context.packageManager.getApplicationInfo("moe.shizuku.privileged.api", 0)
            }.isSuccess || DebugFlags.enabled
            return mapOf("installed" to installed, "running" to running(), "granted" to granted())
        }

        /**
         * true only means the request was queued on the sdk thread, not that permission was
         * granted.
         */
        fun requestPermission(): Boolean =
            running() && sdkAsync { Shizuku.requestPermission(REQUEST_CODE) }

        fun connect(context: Context): SelfUpdateShizuku? {
            val current = status(context)
            // These checks throw IllegalStateException before the try below, so they are not
            // turned into SelfUpdateException.
            if (current["installed"] != true) error("shizukuMissing")
            if (current["running"] != true) error("shizukuStopped")
            if (current["granted"] != true) error("permissionRequired")
            val args = Shizuku.UserServiceArgs(
                ComponentName(context, SelfUpdateInstallerService::class.java),
            ).apply {
                tag = "dsh_self_update_v1"
                processNameSuffix = "self_update"
                version = 1
                daemon = true
            }
            // The latch opens on connect, on disconnect or when the bind call fails; accepted
            // turns false once connect gives up, so a late onServiceConnected detaches instead of
            // storing the binder.
            val gate = CountDownLatch(1)
            val accepted = AtomicBoolean(true)
            var holder: IBinder? = null
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                    if (accepted.get()) {
                        holder = binder
                        gate.countDown()
                    } else {
                        detach(args, this, false)
                    }
                }
                // A disconnect opens the latch with holder still null, which ends in
                // connectFailed.
                override fun onServiceDisconnected(name: ComponentName?) = gate.countDown()
            }
            // Becomes true only after the transport is built; otherwise finally refuses late
            // connections and detaches.
            var retain = false
            try {
                val bound = sdkAsync {
                    if (accepted.get()) {
                        // A failing bind opens the latch at once instead of letting the 15 s wait
                        // run out.
                        runCatching { Shizuku.bindUserService(args, connection) }.onFailure { gate.countDown() }
                    }
                }
                if (!bound) throw SelfUpdateException("connectFailed")
                if (!gate.await(15L, TimeUnit.SECONDS)) {
                    throw SelfUpdateException("connectFailed")
                }
                val binder = holder ?: throw SelfUpdateException("connectFailed")
                // The probe runs on its own thread with a 5 s cap and carries no instance, since
                // none is known yet; the thread is shut down whatever happens.
                val pingExecutor = Executors.newSingleThreadExecutor(::newConnectThread)
                val reply = try {
                    pingExecutor.submit(Callable {
                            val remote = ISelfUpdateInstaller.remote(binder)
                            remote.exchange(updateBundle(mapOf(
                                "op" to "probe",
                                "revision" to "dsh-self-update-1",
                            )))
                        }).get(5L, TimeUnit.SECONDS)
                } finally {
                    pingExecutor.shutdownNow()
                }
                if (reply.getString("revision") != "dsh-self-update-1") throw SelfUpdateException(
                    reply.getString("errorCode") ?: "protocolMismatch",
                )
                SelfUpdatePolicy.requireIdentity(reply.getInt("uid", -1))
                if (reply.getBoolean("busy")) throw SelfUpdateException("busy")
                val instance = reply.getString("instance") ?: throw SelfUpdateException("protocolMismatch")
                // uid is read without a default here because requireIdentity has already checked
                // it.
                val transport = SelfUpdateShizuku(args, connection, binder, instance, reply.getInt("uid"))
                retain = true
                return transport
            } catch (error: Exception) {
                if (error is InterruptedException) Thread.currentThread().interrupt()
                // Anything that is not already a SelfUpdateException, such as a probe timeout,
                // becomes connectFailed.
                throw if (error is SelfUpdateException) error else SelfUpdateException("connectFailed")
            } finally {
                if (!retain) {
                    accepted.set(false)
                    detach(args, connection, false)
                }
            }
        }

        private fun granted(): Boolean =
            running() && sdkCall { Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED } == true

        private fun running(): Boolean =
            runCatching { Shizuku.binder?.isBinderAlive == true }.getOrDefault(false)

        private fun sdkAsync(block: () -> Unit): Boolean =
            runCatching {
                // Failures inside block are only logged; the result says whether the block was
                // queued, not whether it ran.
                sdk.execute { runCatching { block() }.onFailure(Logger::reportFailure) }
                true
            }.getOrDefault(false)

        private fun <T> sdkCall(block: () -> T): T? {
            val future = runCatching { sdk.submit(Callable { block() }) }.getOrNull() ?: return null
            return try {
                future.get(2L, TimeUnit.SECONDS)
            } catch (error: Exception) {
                future.cancel(true)
                // After the 2 s wait the task is cancelled and removed from the queue, so it no
                // longer holds one of the four slots.
                sdk.remove(future as Runnable)
                if (error is InterruptedException) Thread.currentThread().interrupt()
                null
            }
        }

        private fun detach(
            args: Shizuku.UserServiceArgs,
            connection: ServiceConnection,
            zombie: Boolean,
        ) {
            sdkAsync {
                // The call with false always runs; the one with true follows only when zombie is
                // set.
                runCatching { Shizuku.unbindUserService(args, false) }.onFailure(Logger::reportFailure)
                if (zombie) runCatching { Shizuku.unbindUserService(args, true) }.onFailure(Logger::reportFailure)
            }
        }

        private fun newSdkThread(runnable: Runnable): Thread =
            Logger.newThread(runnable, "dsh-update-shizuku-sdk", true)

        private fun newWorkerThread(runnable: Runnable): Thread =
            Logger.newThread(runnable, "dsh-update-rpc", true)

        private fun newConnectThread(runnable: Runnable): Thread =
            Logger.newThread(runnable, "dsh-update-probe", true)
    }
}
