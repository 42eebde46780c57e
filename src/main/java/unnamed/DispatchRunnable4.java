/*
 * Runs one of eleven unrelated jobs, chosen by the kind code given at construction and fed by
 * three untyped argument slots that each case casts to its own types. Kinds 0, 2, 6 and 8 do
 * blocking work: a runtime reset, shortcut publishing, bundle verification and model asset
 * copying. Each then posts its outcome through a Handler held by the owning object. Kind 1
 * requests diagnostics and coordinates with a CountDownLatch. The remaining kinds forward to an
 * entry visitor, a dialog tracker, a one-shot result flag, a WebRTC frame renderer and two Pigeon
 * WebViewClient channel messages. Callers must fill first, second and third in the order the
 * chosen case casts them, or run throws ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Handler;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class DispatchRunnable4 implements Runnable {

    /**
     * Selects the case in run. Any value outside 0 to 9 takes the default branch, the
     * requestLoading message.
     */
    public final int kind;

    /**
     * For kind 0, for example, first is a DshController, second a LinkedHashSet of SyncGroup and
     * third a Function1 result callback.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public DispatchRunnable4(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean shortcutsSet = false;
        switch (kind) {
            case 0:
                // Kind 0 resets the runtime. It stops the running process, cleans up leftover
                // processes and resets runtime files, passing it the paths of the kept groups. It
                // then clears controller state and reports to resultCallback on mainHandler. Any
                // Throwable along the way goes to the catch below.
                DshController controller = (DshController) this.first;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.second;
                Function1 resultCallback = (Function1) this.third;
                try {
                    WebEngineLauncher process = controller.process;
                    if (process != null) {
                        process.requestStop(true);
                        // Waits at most 15 seconds on the wait task, or on the stop task when
                        // there is none. If the thread is still alive afterwards, the reset
                        // aborts, so it never goes further while that thread runs.
                        Thread thread = process.waitTask;
                        if (thread == null) {
                            thread = process.stopTask;
                        }
                        if (thread != null) {
                            thread.join(15000);
                        }
                        if (thread != null && thread.isAlive()) {
                            throw new IllegalStateException("runtime stop incomplete; retry reset after cleanup");
                        }
                    }
                    // A fresh launcher is built only to run cleanup. The launcher is locked first
                    // and then its process table, and false is passed to cleanupProcesses.
                    WebEngineLauncher launcher = new WebEngineLauncher(controller.context, controller.runtimeInfo(), controller.installInfo().rootfsDir, controller);
                    CleanupState cleanupResult;
                    synchronized (launcher) {
                        synchronized (launcher.processTable()) {
                            cleanupResult = launcher.cleanupProcesses(false);
                        }
                    }
                    // An incomplete observation aborts the reset with the same message used for a
                    // thread that is still alive.
                    if (!cleanupResult.observationComplete) {
                        throw new IllegalStateException("runtime stop incomplete; retry reset after cleanup");
                    }
                    controller.launchResult = null;
                    try {
                        // Log writes are paused around the file reset. The finally resumes them
                        // even when the pause timed out or resetRuntime threw.
                        if (!controller.logger.pauseWrites()) {
                            throw new IllegalStateException("log reset pause timed out");
                        }
                        RuntimeInstaller installInfo = controller.installInfo();
                        ArrayList arrayList = new ArrayList();
                        // Flattens every path of every kept SyncGroup into one list for
                        // resetRuntime. An empty set gives an empty list.
                        for (Object group : linkedHashSet) {
                            CollectionUtils.addAll(arrayList, ((SyncGroup) group).getPaths());
                        }
                        installInfo.resetRuntime(arrayList);
                    } finally {
                        controller.logger.resumeWrites();
                    }
                    // Kept groups are logged only when there are any, each one rendered by
                    // DispatchFunction(23) and then joined.
                    if (!linkedHashSet.isEmpty()) {
                        String str = "[dsh-app] reset keeps " + ListUtils.joinToString(linkedHashSet, null, null, null, new DispatchFunction(23), 31);
                        controller.log(str, "system", str);
                    }
                    // Failure counters and safe-mode state are cleared under the controller lock.
                    // recoveryState is then updated outside the lock, and a second locked block
                    // clears the connection fields and sets the phase to NOT_INSTALLED.
                    synchronized (controller) {
                        controller.strikes = 0;
                        controller.lastFailure = null;
                        controller.mainFailure = null;
                        controller.safeState = SafeState.OFF;
                        controller.safeReason = null;
                        Unit unit = Unit.INSTANCE;
                    }
                    controller.recoveryState.update(false, new ControllerTask(controller, 5));
                    synchronized (controller) {
                        controller.baseUrl = null;
                        controller.token = null;
                        controller.startError = null;
                        controller.stopRequested = false;
                        controller.setPhase(InstallState.NOT_INSTALLED);
                    }
                    // Success reaches resultCallback through SwitchRunnable kind 18 posted on
                    // mainHandler.
                    controller.mainHandler.post(new SwitchRunnable(18, resultCallback));
                    return;
                } catch (Throwable th2) {
                    // This also catches the IllegalStateException aborts above. Any state already
                    // cleared before the failure stays cleared, because nothing here restores it.
                    String str2 = "[dsh-app] reset failed: " + th2.getMessage();
                    controller.log(str2, "system", str2);
                    Object installResult;
                    try {
                        // Checks whether an installed version can be read. A throw here is wrapped
                        // as a Result failure so it cannot escape the error handler.
                        installResult = controller.installInfo().readInstalledVersion() != null;
                    } catch (Throwable th3) {
                        installResult = ResultFailures.create(th3);
                    }
                    // A failed install lookup counts as not installed
                    boolean installed = (Boolean) (installResult instanceof Result.Failure ? Boolean.FALSE : installResult);
                    synchronized (controller) {
                        controller.stopRequested = false;
                        InstallState phase;
                        // Priority order: a process still present gives STOPPING, otherwise a
                        // readable installed version gives INSTALLED, otherwise NOT_INSTALLED.
                        // Example: process null and a non-null version read gives INSTALLED.
                        if (controller.process != null) {
                            phase = InstallState.STOPPING;
                        } else if (installed) {
                            phase = InstallState.INSTALLED;
                        } else {
                            phase = InstallState.NOT_INSTALLED;
                        }
                        controller.setPhase(phase);
                        Unit unit = Unit.INSTANCE;
                    }
                    // The caught Throwable goes to resultCallback through TaskRunnable2 kind 23
                    // posted on mainHandler.
                    controller.mainHandler.post(new TaskRunnable2(resultCallback, th2, 23));
                    return;
                }

            case 1:
                // Kind 1 asks the Flutter side to refresh diagnostics. The latch is counted down
                // directly when the plugin is detached or invokeMethod throws a RuntimeException.
                // Otherwise the latch and the AtomicBoolean are handed to DiagnosticsCallback.
                RuntimePlugin runtimePlugin = (RuntimePlugin) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.third;
                if (!runtimePlugin.attached) {
                    countDownLatch.countDown();
                    return;
                }
                try {
                    MethodChannel methodChannel = runtimePlugin.methodChannel;
                    if (methodChannel == null) {
                        // If requireInitialized returns, throw null raises a NullPointerException,
                        // and the catch below turns that into a latch countdown.
                        Checks.requireInitialized("methods");
                        throw null;
                    }
                    methodChannel.invokeMethod("refreshDiagnostics", null, new DiagnosticsCallback(atomicBoolean, runtimePlugin, countDownLatch));
                    return;
                } catch (RuntimeException unused) {
                    countDownLatch.countDown();
                    return;
                }

            case 2:
                // Kind 2 publishes the first few chats as dynamic launcher shortcuts. It then
                // posts the boolean outcome to mainHandler, which stays false when no
                // ShortcutManager exists or when an Exception is thrown while building or
                // publishing.
                ShortcutPlugin shortcutPlugin = (ShortcutPlugin) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                MethodResult resultSink = (MethodResult) this.third;
                Context context = shortcutPlugin.context;
                if (context == null) {
                    Checks.requireInitialized("context");
                    throw null;
                }
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    try {
                        // The count is the per-activity limit minus 2, clamped to the range 0 to
                        // 3. Examples: a limit of 4 gives 2, 15 gives 3, and 1 gives 0.
                        int maxShortcuts = Clamp.clamp(shortcutManager.getMaxShortcutCountPerActivity() - 2, 0, 3);
                        Context context2 = shortcutPlugin.context;
                        if (context2 == null) {
                            Checks.requireInitialized("context");
                            throw null;
                        }
                        ComponentName componentFor = LauncherIcons.componentFor(context2);
                        // Only the first maxShortcuts chats are used, in list order. Each chat's
                        // zero-based position i8 is passed to ShortcutFactory.build.
                        Iterable take = ListUtils.take(arrayList2, maxShortcuts);
                        ArrayList<ShortcutInfo> arrayList3 = new ArrayList<>(CollectionCopier.sizeOrDefault(take));
                        int i8 = 0;
                        for (Object next : take) {
                            int i9 = i8 + 1;
                            // i8 can be negative only after int overflow, which throwIndexOverflow
                            // reports.
                            if (i8 < 0) {
                                ListUtils2.throwIndexOverflow();
                                throw null;
                            }
                            ChatEntry chatEntry = (ChatEntry) next;
                            Context context3 = shortcutPlugin.context;
                            if (context3 == null) {
                                Checks.requireInitialized("context");
                                throw null;
                            }
                            String chatId = chatEntry.id;
                            String title = chatEntry.title;
                            // Ids take the form "chat:" plus the chat id, so the same chat always
                            // maps to the same shortcut id. The title is cut by
                            // TextUtils2.truncate with limits 10 and 25 for the short and long
                            // labels.
                            String shortcutId = "chat:" + chatId;
                            String shortLabel = TextUtils2.truncate(10, title);
                            String longLabel = TextUtils2.truncate(25, title);
                            Context context4 = shortcutPlugin.context;
                            if (context4 == null) {
                                Checks.requireInitialized("context");
                                throw null;
                            }
                            arrayList3.add(ShortcutFactory.build(context3, shortcutId, shortLabel, longLabel, ChatIntents.openChatIntent(context4, chatEntry.id, chatEntry.chatKind), i8, componentFor));
                            i8 = i9;
                        }
                        // An empty list, from no chats or a limit of 0, removes every dynamic
                        // shortcut and counts as success. Otherwise the result of
                        // setDynamicShortcuts is reported.
                        if (arrayList3.isEmpty()) {
                            shortcutManager.removeAllDynamicShortcuts();
                            shortcutsSet = true;
                        } else {
                            shortcutsSet = shortcutManager.setDynamicShortcuts(arrayList3);
                        }
                    } catch (Exception unused2) {
                    }
                }
                shortcutPlugin.mainHandler.post(new ResultNotifier(resultSink, shortcutsSet, 1));
                return;
            case 3:
                ((EntryVisitor) this.first).apply(this.second, (Map.Entry) this.third);
                return;
            case 4:
                // Kind 4 finishes the tracker's pending dialog only if that dialog is still this
                // migrator; a stale migrator is ignored. The passed map is replaced by the
                // "cancelled" snapshot unless the playback flags show stopped and not playing.
                ActivityDialogTracker activityDialogTracker = (ActivityDialogTracker) this.first;
                BiometricKeyMigrator biometricKeyMigrator = (BiometricKeyMigrator) this.second;
                Map map = (Map) this.third;
                if (activityDialogTracker.pendingDialog == biometricKeyMigrator) {
                    PlaybackFlags playbackFlags = (PlaybackFlags) biometricKeyMigrator.secondary;
                    if (!playbackFlags.stopped || playbackFlags.playing) {
                        List list = ImeSnapshots.keys;
                        map = ImeSnapshots.forReason("cancelled");
                    }
                    activityDialogTracker.finish(biometricKeyMigrator, map);
                    return;
                }
                return;
            case 5:
                // Kind 5 delivers map2 at most once. The flag is set before success is called, so
                // a later run sharing the same ChangeFlag does nothing.
                ChangeFlag changeFlag = (ChangeFlag) this.first;
                MethodResult resultSink2 = (MethodResult) this.second;
                Map map2 = (Map) this.third;
                if (!changeFlag.value) {
                    changeFlag.value = true;
                    resultSink2.success(map2);
                    return;
                }
                return;
            case 6:
                // Kind 6 verifies a bundle file and posts the resulting map through the holder's
                // handler. Any Throwable, including one raised for an unset installer, is reported
                // as a map with valid set to false.
                InstallerHolder installerHolder = (InstallerHolder) this.first;
                File file = (File) this.second;
                MethodResult resultSink3 = (MethodResult) this.third;
                Object verifyResult;
                try {
                    BundleInstaller installer = installerHolder.installer;
                    if (installer == null) {
                        Checks.requireInitialized("installer");
                        throw null;
                    }
                    verifyResult = installer.verify(file);
                } catch (Throwable th) {
                    verifyResult = ResultFailures.create(th);
                }
                if ((verifyResult instanceof Result.Failure ? ((Result.Failure) verifyResult).exception : null) != null) {
                    verifyResult = Collections.singletonMap("valid", Boolean.FALSE);
                    verifyResult.getClass();
                }
                // A successful verify result is cast straight to Map here.
                Map map3 = (Map) verifyResult;
                installerHolder.handler.post(new ResultNotifier(resultSink3, map3, 4));
                return;
            case 7:
                VideoFileRenderer.renderFrameOnRenderThread((VideoFileRenderer) this.first, (VideoFrame.I420Buffer) this.second, (VideoFrame) this.third);
                return;
            case 8:
                // Kind 8 copies the bundled sensevoice model files from app assets into the
                // directory named by the first slot, creating that directory if needed. It then
                // posts completion, or the first Throwable, to the plugin's mainHandler.
                String str3 = (String) this.first;
                VoiceRecognitionPlugin voiceRecognitionPlugin = (VoiceRecognitionPlugin) this.second;
                Handler handler = voiceRecognitionPlugin.mainHandler;
                MethodResult resultSink4 = (MethodResult) this.third;
                Throwable failure;
                try {
                    File file2 = new File(str3);
                    if (!file2.exists() && !file2.mkdirs()) {
                        throw new IllegalStateException("Could not create sensevoice directory");
                    }
                    // Each entry pairs an asset name with its exact expected byte length. Length
                    // is the only check used both to skip a copy and to accept one.
                    List listOf = ListUtils2.listOf(new EventEntry("model.int8.onnx", 239233841L), new EventEntry("tokens.txt", 315894L));
                    // A single 64 KiB buffer is reused for every file.
                    byte[] bArr = new byte[65536];
                    Iterator it = listOf.iterator();
                    // Copy each bundled model asset unless a file of the expected size is already present
                    while (it.hasNext()) {
                        EventEntry eventEntry = (EventEntry) it.next();
                        String str4 = (String) eventEntry.first;
                        long longValue = ((Number) eventEntry.second).longValue();
                        File file3 = new File(file2, str4);
                        if (file3.isFile() && file3.length() == longValue) {
                            continue;
                        }
                        // Data is written to a .part file and renamed only after its length
                        // matches, so a short copy never sits under the final name. A leftover
                        // .part file from an earlier attempt is deleted first.
                        File file4 = new File(file2, str4 + ".part");
                        if (file4.exists()) {
                            file4.delete();
                        }
                        Context context2 = voiceRecognitionPlugin.appContext;
                        if (context2 == null) {
                            Checks.requireInitialized("appContext");
                            throw null;
                        }
                        InputStream open = context2.getAssets().open("sensevoice/" + str4);
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file4);
                            try {
                                while (true) {
                                    int read = open.read(bArr);
                                    if (read <= 0) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                                // sync forces the written bytes to storage before the length check
                                // and the rename.
                                fileOutputStream.getFD().sync();
                                Unit unit2 = Unit.INSTANCE;
                            } catch (Throwable th3) {
                                // On a failure each stream is closed with the exception attached
                                // as suppressed, and the exception is rethrown. On success the
                                // output stream closes before the input.
                                Closeables.closeWithSuppressed(fileOutputStream, th3);
                                throw th3;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th4) {
                            Closeables.closeWithSuppressed(open, th4);
                            throw th4;
                        }
                        open.close();
                        if (file4.length() == longValue) {
                            // The target is deleted first because File.renameTo need not replace
                            // an existing file.
                            if (file3.exists()) {
                                file3.delete();
                            }
                            if (!file4.renameTo(file3)) {
                                file4.delete();
                                throw new IllegalStateException("Could not promote " + str4);
                            }
                        } else {
                            // A length mismatch deletes the .part file and aborts the whole copy,
                            // while files promoted earlier in the loop stay in place. Example: a
                            // tokens.txt of 315894 bytes is skipped, yet the model file is still
                            // copied.
                            file4.delete();
                            throw new IllegalStateException("Bundled asset " + str4 + " length " + file4.length() + " != " + longValue);
                        }
                    }
                    handler.post(new CompletionRunnable(resultSink4, 1));
                    return;
                } catch (Throwable th5) {
                    failure = th5;
                }
                handler.post(new ResultCallbackRunnable2(resultSink4, failure, 14));
                return;
            case 9:
                // Kind 9 forwards onReceivedClientCertRequest over a Pigeon BasicMessageChannel as
                // a three-element list of handler, WebView and request. If the handler is not in
                // the instance manager, an error is reported and nothing is sent.
                WebViewClientHandler webViewClientHost = (WebViewClientHandler) this.first;
                WebView webView = (WebView) this.second;
                ClientCertRequest clientCertRequest = (ClientCertRequest) this.third;
                InstanceHolder instanceHolder2 = webViewClientHost.instanceHolder;
                TextTransformer callback = new TextTransformer(21);
                // These getClass calls act as null checks, so a null holder, view or request
                // throws NullPointerException before anything is sent.
                instanceHolder2.getClass();
                webView.getClass();
                clientCertRequest.getClass();
                InstanceRegistry instanceRegistry = instanceHolder2.registry;
                instanceRegistry.getClass();
                if (!instanceRegistry.instanceManager.containsInstance(webViewClientHost)) {
                    Logger.report(new ArgumentException("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", ""));
                    return;
                }
                BinaryMessenger channelMessenger = instanceRegistry.messenger;
                PigeonCodec channelCodec = instanceRegistry.getMessageCodec();
                // The reply is handled by ResourceCloser kind 13, which wraps TextTransformer(21).
                new BasicMessageChannel(channelMessenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", channelCodec, null).send(ListUtils2.listOf(webViewClientHost, webView, clientCertRequest), new ResourceCloser(13, callback));
                return;
            default:
                // The default branch does the same for requestLoading with a WebResourceRequest,
                // and its reply goes to ResourceCloser kind 14.
                WebViewClientHandler webViewClientHost2 = (WebViewClientHandler) this.first;
                WebView webView2 = (WebView) this.second;
                WebResourceRequest webResourceRequest = (WebResourceRequest) this.third;
                InstanceHolder instanceHolder22 = webViewClientHost2.instanceHolder;
                TextTransformer callback2 = new TextTransformer(21);
                instanceHolder22.getClass();
                webView2.getClass();
                webResourceRequest.getClass();
                InstanceRegistry instanceRegistry2 = instanceHolder22.registry;
                instanceRegistry2.getClass();
                if (!instanceRegistry2.instanceManager.containsInstance(webViewClientHost2)) {
                    Logger.report(new ArgumentException("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", ""));
                    return;
                }
                BinaryMessenger channelMessenger2 = instanceRegistry2.messenger;
                PigeonCodec channelCodec2 = instanceRegistry2.getMessageCodec();
                new BasicMessageChannel(channelMessenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", channelCodec2, null).send(ListUtils2.listOf(webViewClientHost2, webView2, webResourceRequest), new ResourceCloser(14, callback2));
                return;
        }
    }
}
