/*
 * The self-update's half of the dsh/update channel. status and requestPermission are Shizuku's;
 * install hands an APK the Dart side names (path, versionCode, sha256, size) to the privileged
 * installer the user has, Shizuku or else the app's own ADB connection, and replies its receipt;
 * reconcile tells, after a restart, whether the update still pending went in; installSession
 * installs through a PackageInstaller session that Android asks the user to confirm. An install
 * is kept pending, under the names of SelfUpdatePending's fields in the dsh_self_update
 * preferences, until it failed or reconcile told its outcome.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import unnamed.ChangeFlag
import unnamed.DispatchRunnable2
import unnamed.EngineAttachable
import unnamed.FlutterPluginBinding
import unnamed.Installer
import unnamed.InstallerHandler
import unnamed.Logger
import unnamed.MethodCall
import unnamed.MethodCallHandler
import unnamed.MethodChannel
import unnamed.MethodResult
import unnamed.ModuleInvoker
import unnamed.PhoneController

class SelfUpdatePlugin : EngineAttachable, MethodCallHandler {
    private lateinit var context: Context
    private lateinit var pending: SharedPreferences
    private val installer = InstallerHandler()
    private val worker = Executors.newSingleThreadExecutor { Logger.newThread(it, "dsh-update", true) }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        context = binding.applicationContext
        pending = context.getSharedPreferences("dsh_self_update", Context.MODE_PRIVATE)
        installer.installer = Installer(context)
        MethodChannel(binding.binaryMessenger, "dsh/update").setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        when (call.method) {
            "status" -> result.success(SelfUpdateShizuku.status(context))
            "requestPermission" -> result.success(SelfUpdateShizuku.requestPermission())
            "install" -> answer(result) { install(call) }
            "reconcile" -> answer(result) { reconcile() }
            "installSession" -> worker.execute(
                DispatchRunnable2(installer, File(call.argument<String>("path").orEmpty()), ChangeFlag(), result, 15),
            )
            else -> result.notImplemented()
        }
    }

    /**
     * Runs block on the worker and replies on the main thread; a failure replies its code: the
     * message of connect's and verifyIdentity's checks, else the stable code.
     */
    private fun answer(result: MethodResult, block: () -> Any?) {
        worker.execute {
            val reply = runCatching(block)
            installer.handler.post {
                reply.onSuccess(result::success).onFailure { error ->
                    val code = if (error is IllegalStateException) error.message else stableSelfUpdateFailure(error).code
                    result.error(code, error.message, null)
                }
            }
        }
    }

    private fun install(call: MethodCall): Map<String, Any?> {
        val versionCode = call.argument<Number>("versionCode")?.toLong() ?: -1L
        val sha256 = SelfUpdatePolicy.digest(call.argument<String>("sha256").orEmpty())
        val size = call.argument<Number>("size")?.toLong() ?: -1L
        SelfUpdateSnapshot(File(call.argument<String>("path").orEmpty()), size).use { snapshot ->
            transport().use { transport ->
                transport.verifyIdentity()
                val installed = context.packageManager.getPackageInfo(context.packageName, SelfUpdateApks.SIGNERS)
                pending.edit().putString("state", "installing").putLong("versionCode", versionCode)
                    .putString("sha256", sha256).putStringSet("signers", SelfUpdateApks.signers(installed))
                    .putLong("size", size).commit()
                val receipt = transport.install(
                    PreparedSelfUpdate(snapshot, sha256, versionCode),
                    context.applicationInfo.uid / 100_000,
                    UUID.randomUUID().toString(),
                )
                // A failed install settles its record; after a success (the app is then replaced)
                // or an unknown outcome it stays for reconcile, which the restarted app runs.
                if (receipt.status != "success" && !receipt.outcomeUnknown) pending.edit().clear().commit()
                return receipt.toMap()
            }
        }
    }

    /**
     * The privileged installer the user has: Shizuku while it runs, else the app's own ADB connection
     * (android_shell's) while it is up, else Shizuku's connect, which tells what is missing.
     */
    private fun transport(): SelfUpdateTransport {
        if (SelfUpdateShizuku.status(context)["running"] != true) {
            PhoneController.instance?.androidShell?.adb?.selfUpdate()?.let { return it }
        }
        return SelfUpdateShizuku.connect(context)!!
    }

    /** The pending update's receipt, or null when none is pending; the record is then dropped. */
    private fun reconcile(): Any? {
        val state = pending.getString("state", null) ?: return null
        val record = SelfUpdatePending(
            state,
            pending.getLong("versionCode", -1L),
            pending.getString("sha256", null),
            pending.getStringSet("signers", null).orEmpty(),
            pending.getLong("size", -1L),
            pending.getLong("verifiedLastUpdateTime", 0L),
        )
        return ModuleInvoker(11, PrivilegedSelfUpdater(context, record)).invoke()
            .also { pending.edit().clear().commit() }
    }
}
