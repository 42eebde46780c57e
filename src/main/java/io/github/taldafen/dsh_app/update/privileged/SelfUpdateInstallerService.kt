/*
 * Runs a binder service in a privileged process that takes an APK descriptor from the app's own
 * uid. It copies the APK into a private temporary directory while checking its size and digest,
 * validates it, and streams it to an install command started as a child process. Callers probe to
 * get the instance token, then start with a request id, then poll until done. requestId, held
 * under guard, marks the single request in flight. The install thread writes result, a deadline
 * thread can cancel it, and daemon threads end the process after an install, after a fixed
 * lifetime, or on the lifecycle transaction.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import androidx.annotation.Keep
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess

@Keep
class SelfUpdateInstallerService(
  private val context: Context,
) : ISelfUpdateInstaller.Stub() {

  /**
   * Uid of the app package; exchange and the lifecycle transaction compare the binder caller
   * against it.
   */
  private val appUid = context.applicationInfo.uid
  /**
   * Random token for this process, returned by probe; start and poll reject any other value as
   * identityChanged, so a restarted service is noticed.
   */
  private val instance = UUID.randomUUID().toString()
  private val guard = Any()
  /**
   * Set just before the install process starts; from then on a thrown exception yields
   * SelfUpdatePolicy.unknown() instead of a stable failure code.
   */
  private val dispatched = AtomicBoolean()
  /**
   * Claimed once by start and never cleared in this class, so each process runs at most one
   * install and probe reports busy afterwards.
   */
  @Volatile private var requestId: String? = null
  /**
   * Null until the install thread finishes; poll reports done as soon as it is set.
   */
  @Volatile private var result: SelfUpdateReceipt? = null
  @Volatile private var process: Process? = null

  /**
   * Caps the process lifetime at 480 seconds whether or not an install is running.
   */
  init {
    Thread({ haltAfterLifetime(this) }, "dsh-update-service-lifetime")
      .apply { isDaemon = true }
      .start()
  }

  override fun exchange(request: Bundle, apk: ParcelFileDescriptor?): Bundle {
    // The descriptor is closed before each early exit so it is not left open.
    if (Binder.getCallingUid() != appUid) {
      apk?.close()
      throw SecurityException("identityChanged")
    }
    if (request.getString("revision") != "dsh-self-update-1") {
      apk?.close()
      return SelfUpdateReceipt("unavailable", "protocolMismatch").toMap().updateBundle()
    }
    return try {
      // Checked outside the when, so an identity failure in any op reaches the catch and becomes a
      // done receipt.
      SelfUpdatePolicy.requireIdentity(android.os.Process.myUid())
      when (request.getString("op")) {
        "probe" -> {
          apk?.close()
          mapOf(
            "revision" to "dsh-self-update-1",
            "instance" to instance,
            "uid" to android.os.Process.myUid(),
            "busy" to synchronized(guard) { requestId != null },
          ).updateBundle()
        }
        "start" -> {
          if (request.getString("instance") != instance) throw SelfUpdateException("identityChanged")
          if (apk == null) throw SelfUpdateException("invalidArguments")
          start(request, apk)
        }
        "poll" -> {
          apk?.close()
          if (request.getString("instance") != instance ||
            request.getString("requestId") != requestId
          ) throw SelfUpdateException("identityChanged")
          val receipt = result
          (receipt?.toMap() ?: mapOf("done" to false)).plus("done" to (receipt != null)).updateBundle()
        }
        else -> throw SelfUpdateException("invalidArguments")
      }
    } catch (error: Exception) {
      // Failures go back as a done receipt instead of being thrown, so the caller stops polling;
      // exceptions that are not SelfUpdateException collapse to the code unavailable.
      apk?.runCatching { close() }
      SelfUpdateReceipt(
        "unavailable",
        (error as? SelfUpdateException)?.code ?: "unavailable",
      ).toMap().plus("done" to true).updateBundle()
    }
  }

  override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
    // Lifecycle transaction: ends the process when no install request is pending.
    if (code == 16777115) {
      val callerUid = Binder.getCallingUid()
      // Unlike exchange, this also accepts calls from the service's own uid.
      if (callerUid != appUid && callerUid != android.os.Process.myUid()) {
        throw SecurityException("identityChanged")
      }
      data.enforceInterface("io.github.taldafen.dsh_app.update.privileged.ISelfUpdateInstaller")
      val idle = synchronized(guard) { requestId == null }
      if (idle) exitProcess(0)
      return true
    }
    return super.onTransact(code, data, reply, flags)
  }

  private fun start(request: Bundle, apk: ParcelFileDescriptor): Bundle {
    val id = request.getString("requestId")
    // Round-tripping through UUID accepts only the canonical lowercase form; an uppercase id
    // parses but no longer equals itself, so it is rejected.
    if (id == null || runCatching { UUID.fromString(id).toString() }.getOrNull() != id) {
      throw SelfUpdateException("invalidArguments")
    }
    val size = request.getLong("size", -1L)
    val versionCode = request.getLong("versionCode", -1L)
    val sha256 = SelfUpdatePolicy.digest(request.getString("sha256").orEmpty())
    // For example, app uid 1010123 must come with userId 10.
    val userId = request.getInt("userId", -1)
    // The Android user id is the app uid divided by the per-user uid range.
    if (userId != appUid / 100_000 || versionCode <= 0L) {
      throw SelfUpdateException("invalidArguments")
    }
    // The returned argv is discarded here; any exception it throws is raised before requestId is
    // claimed.
    SelfUpdatePolicy.installArgv(userId, size)
    synchronized(guard) {
      if (requestId != null) {
        throw SelfUpdateException("busy")
      }
      requestId = id
    }
    Thread(
      {
        val installationCancelled = AtomicBoolean()
        val deadlineExpired = AtomicBoolean()
        val deadline = Thread(
          { enforceInstallDeadline(deadlineExpired, this, installationCancelled, apk) },
          "dsh-update-install-deadline",
        ).apply {
          isDaemon = true
          start()
        }
        try {
          result = runInstall(
            apk,
            size,
            sha256,
            versionCode,
            userId,
            installationCancelled,
          )
          // A deadline that fired during a run that returned normally still overrides the receipt.
          if (installationCancelled.get()) result = SelfUpdatePolicy.unknown()
        } catch (error: Exception) {
          result = if (dispatched.get() || installationCancelled.get()) {
            SelfUpdatePolicy.unknown()
          } else {
            // Before dispatch, the stable code is mapped to the reason storage, unavailable or
            // invalid.
            val stable = stableSelfUpdateFailure(error)
            val reason = when (stable.code) {
              "storage" -> "storage"
              "unavailable" -> "unavailable"
              else -> "invalid"
            }
            SelfUpdateReceipt(reason, stable.code)
          }
        } finally {
          // Setting the flag before interrupting means a deadline thread that is already awake
          // returns without cancelling.
          deadlineExpired.set(true)
          deadline.interrupt()
          apk.runCatching { close() }
          // Every finished install ends the process 1.5 seconds later, which leaves a window for
          // the final poll.
          Thread({ exitAfterDelay() }, "dsh-update-service-exit")
            .apply { isDaemon = true }
            .start()
        }
      },
      "dsh-update-install",
    ).apply { isDaemon = true }.start()
    // Replies at once; the outcome arrives through poll.
    return mapOf("done" to false).updateBundle()
  }

  private fun runInstall(
    apk: ParcelFileDescriptor,
    expectedSize: Long,
    expectedSha256: String,
    expectedVersionCode: Long,
    userId: Int,
    installationCancelled: AtomicBoolean,
  ): SelfUpdateReceipt {
    cleanupSelfUpdateDirectories(File("/data/local/tmp"))
    val directory = File("/data/local/tmp", "dsh-self-update-${UUID.randomUUID()}")
    // mkdir fails if the random name already exists or the parent cannot be written, which is
    // reported as storage.
    if (!directory.mkdir()) {
      throw SelfUpdateException("storage")
    }
    // 0700
    Os.chmod(directory.path, 448)
    val file = File(directory, "base.apk")
    try {
      // 0600
      val descriptor = Os.open(
        file.path,
        OsConstants.O_WRONLY or OsConstants.O_CREAT or OsConstants.O_EXCL or OsConstants.O_CLOEXEC,
        384,
      )
      // O_EXCL makes the open fail if base.apk already exists, so an existing file is never
      // written into.
      try {
        ParcelFileDescriptor.AutoCloseInputStream(apk).use { input ->
          FileOutputStream(descriptor).use { output ->
            SelfUpdatePolicy.copyVerified(input, output, expectedSize, expectedSha256)
            // Forces the copied bytes to disk before the file is made read-only and hashed again.
            output.fd.sync()
          }
        }
      } catch (error: Throwable) {
        // Closed here only on failure; the success path closes it after the copy.
        Os.close(descriptor)
        throw error
      }
      Os.close(descriptor)
      // 0400
      Os.chmod(file.path, 256)
      SelfUpdatePolicy.requireIdentity(android.os.Process.myUid())
      // The snapshot hash is rechecked, the APK is validated, and then the path is rechecked, all
      // before any process starts.
      return SelfUpdateSnapshot(file, expectedSize).use { snapshot ->
        snapshot.verifyHash(expectedSha256)
        SelfUpdateApks(context).validate(file, expectedVersionCode)
        snapshot.verifyPath()
        val process = ProcessBuilder(SelfUpdatePolicy.installArgv(userId, expectedSize)).apply {
          // The child gets only these three variables, not the service's environment.
          environment().clear()
          environment().putAll(
            mapOf(
              "PATH" to "/system/bin:/system/xbin",
              "ANDROID_ROOT" to "/system",
              "ANDROID_DATA" to "/data",
            ),
          )
          redirectErrorStream(true)
        }
        // The cancel check and the publishing of the process happen under the lock the deadline
        // thread uses, so the deadline either destroys the started process or aborts the install
        // before it starts.
        val installProcess = synchronized(guard) {
          if (installationCancelled.get()) throw SelfUpdateException("outcomeUnknown")
          dispatched.set(true)
          process.start().also { this.process = it }
        }
        // Its receipt is the return value of runInstall.
        SelfUpdateStreams.exchange(
          snapshot.input(),
          expectedSize,
          expectedSha256,
          installProcess.inputStream,
          installProcess.outputStream,
          exitCode = { waitForExitValue(installProcess) },
          afterTerminal = { closeStreamsAndDestroy(this, installProcess) },
        )
      }
    } finally {
      // Runs on success and failure alike; directory.delete succeeds only once the file is gone.
      file.delete()
      directory.delete()
    }
  }

  companion object {
    /**
     * Waits 180 seconds; if the install has not finished by then, it marks it cancelled, kills any
     * started process and closes the APK descriptor.
     */
    @JvmStatic fun enforceInstallDeadline(
      deadlineExpired: AtomicBoolean,
      service: SelfUpdateInstallerService,
      installationCancelled: AtomicBoolean,
      apk: ParcelFileDescriptor,
    ) {
      try {
        Thread.sleep(180_000L)
        if (deadlineExpired.get()) return
        synchronized(service.guard) {
          installationCancelled.set(true)
          service.process?.runCatching { destroyForcibly() }
        }
        apk.runCatching { close() }
      } catch (_: InterruptedException) {
      }
    }

    @JvmStatic fun haltAfterLifetime(service: SelfUpdateInstallerService) {
      try {
        Thread.sleep(480_000L)
      } catch (_: InterruptedException) {
      }
      runCatching { service.process?.destroyForcibly() }
      exitProcess(0)
    }

    /**
     * Streams are closed before the process is destroyed, and each step is attempted even if an
     * earlier one throws.
     */
    private fun closeStreamsAndDestroy(service: SelfUpdateInstallerService, process: Process) {
      runCatching { process.inputStream.close() }
      runCatching { process.outputStream.close() }
      runCatching { process.errorStream.close() }
      runCatching { process.destroyForcibly() }
    }

    /**
     * Waits at most two seconds; null means the process was still running.
     */
    @JvmStatic fun waitForExitValue(process: Process): Int? =
      if (process.waitFor(2L, TimeUnit.SECONDS)) {
        process.exitValue()
      } else {
        null
      }

    private fun exitAfterDelay() {
      try {
        Thread.sleep(1_500L)
      } catch (_: InterruptedException) {
      }
      exitProcess(0)
    }
  }
}
