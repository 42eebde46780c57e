/*
 * Runs one of sixteen callback bodies chosen by kind, each casting the captured owner, extra and
 * extra2 and the single argument to the types it needs. Most bodies forward to another object:
 * they complete or cancel a result holder, post work to an executor, a handler or the main thread,
 * or delegate to a static helper. Two carry more logic: kind 1 applies frame and state updates to
 * a tracked capsule overlay, and kind 4 copies a content URI into a file with a size cap. Every
 * thrown exception leaves invoke unchecked through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;
import io.github.taldafen.dsh_app.phone.background.OwnerScopeProtocol;
import io.github.taldafen.dsh_app.phone.background.PrivilegedChannel;
import io.github.taldafen.dsh_app.phone.shell.ShellLink;
import io.github.muntashirakon.adb.AdbInputStream;
import io.github.muntashirakon.adb.AdbOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Several lambda bodies sharing one class: kind selects the body, and owner,
 * extra and extra2 hold the captured values.
 */
public final class DispatchLambda implements Function1 {
    /**
     * Selects the switch branch; any value outside 0 to 14 takes the default branch.
     */
    public final int kind;

    public final Object owner;
    public final Object extra;
    public final Object extra2;

    /**
     * Builds a kind-14 instance: the coordinator becomes owner, the data source becomes extra and
     * the scope holder becomes extra2.
     */
    public DispatchLambda(Coordinator coordinator, DataSource dataSource,
                          Dispatcher dispatcher, ScopeHolder scopeHolder) {
        this.kind = 14;
        this.owner = coordinator;
        this.extra = dataSource;
        this.extra2 = scopeHolder;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            switch (this.kind) {
                case 0: {
                    return BackgroundDisplay.handleChannel((PrivilegedChannel) owner,
                            (BackgroundDisplay) extra, (ChannelScope) extra2, (PrivilegedChannel) p1);
                }
                case 1: {
                    OverlayController overlayController = (OverlayController) owner;
                    Long capturedId = (Long) extra;
                    CapsuleOverlay capsule = (CapsuleOverlay) extra2;

                    Map update = (Map) p1;

                    // The update applies only while the controller is alive and still tracks the
                    // same id and the same capsule instance, so callbacks for an earlier capsule
                    // are dropped.
                    if (!overlayController.destroyed) {
                        Long trackedId = overlayController.trackedId;
                        long expectedId = capturedId;
                        // trackedId is unboxed here, after its null check, and compared as a long.
                        if (trackedId != null && trackedId == expectedId && overlayController.trackedCapsule == capsule) {
                            if (Checks.areEqual(update.get("state"), "frame")) {
                                Object imageValue = update.get("imageBytes");
                                // A frame whose imageBytes value is not a byte array is ignored
                                // and does not clear the current image.
                                byte[] imageBytes = imageValue instanceof byte[] ? (byte[]) imageValue : null;
                                if (imageBytes != null) {
                                    PreviewLoader work = overlayController.previewLoader;
                                    LoadToken frame = (LoadToken) work.token;
                                    frame.pending = imageBytes;
                                    work.flushPendingData();
                                }
                            } else {
                                PreviewLoader work = overlayController.previewLoader;
                                LoadToken frame = (LoadToken) work.token;
                                // Any state other than frame resets the buffer: the sequence is
                                // bumped, the bytes are cleared, and the executor is shut down and
                                // dropped.
                                ++frame.generation;
                                frame.pending = null;
                                if (work.executor != null) {
                                    ((ExecutorService) work.executor).shutdown();
                                }

                                work.executor = null;
                                Object state = update.get("state");
                                String message;
                                // off gives a null message; inUse, protected and waiting each map
                                // to their own string resource, and any other state falls back to
                                // a fourth one.
                                if (Checks.areEqual(state, "off")) {
                                    message = null;
                                } else if (Checks.areEqual(state, "inUse")) {
                                    Object[] formatArgs = new Object[0];

                                    message = ResourceUtils.getString(overlayController.service, 2131624116, Arrays.copyOf(formatArgs, formatArgs.length));
                                } else if (Checks.areEqual(state, "protected")) {
                                    Object[] formatArgs = new Object[0];

                                    message = ResourceUtils.getString(overlayController.service, 2131624117, Arrays.copyOf(formatArgs, formatArgs.length));
                                } else if (Checks.areEqual(state, "waiting")) {
                                    Object[] formatArgs = new Object[0];

                                    message = ResourceUtils.getString(overlayController.service, 2131624120, Arrays.copyOf(formatArgs, formatArgs.length));
                                } else {
                                    Object[] formatArgs = new Object[0];

                                    message = ResourceUtils.getString(overlayController.service, 2131624119, Arrays.copyOf(formatArgs, formatArgs.length));
                                }

                                // The capsule gets a null image along with the chosen message.
                                capsule.setImage(null, message);
                            }
                        }
                    }

                    return Unit.INSTANCE;
                }
                case 2: {
                    DataSource dataSource = (DataSource) owner;
                    ChannelResultHolder channelResultHolder = (ChannelResultHolder) extra;
                    TextTransformer textTransformer = (TextTransformer) extra2;
                    Throwable error = (Throwable) p1;
                    // A null throwable means success, so the transformed data completes the
                    // holder; a CancellationException cancels it and any other error fails it.
                    if (error != null) {
                        if (error instanceof CancellationException) {
                            channelResultHolder.cancel((CancellationException) error);
                        } else {
                            channelResultHolder.failWith(error);
                        }
                    } else {
                        channelResultHolder.complete(textTransformer.invoke(dataSource.getData()));
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    CameraProviderSetup runtimeFingerprintChecker = (CameraProviderSetup) owner;
                    Callback callback = (Callback) extra;
                    Context context = (Context) extra2;
                    Void result = (Void) p1;
                    runtimeFingerprintChecker.check(callback, ContextCache.getCachedContext(context));
                    // p1 is returned unchanged; as a Void it can only be null.
                    return result;
                }
                case 4: {
                    String fileName = (String) owner;
                    ContentResolver resolver = (ContentResolver) extra;
                    Uri uri = (Uri) extra2;
                    File dir = (File) p1;

                    // The copy is named fileName inside the folder passed in, and FileOutputStream
                    // overwrites any existing file of that name.
                    File target = new File(dir, fileName);
                    InputStream input = resolver.openInputStream(uri);

                    // openInputStream may return null, which yields a map with error unreadable
                    // and no file.
                    if (input != null) {
                        Map tooLargeResult = null;
                        try {
                            FileOutputStream output = new FileOutputStream(target);
                            try {
                                byte[] buffer = new byte[16384];
                                long total = 0L;

                                while (true) {
                                    int read = input.read(buffer);

                                    if (read < 0) {
                                        break;
                                    }

                                    // total grows before the write, so the chunk that crosses the
                                    // limit is never written: 256 full reads of 16384 bytes reach
                                    // exactly 4194304 and are kept, and any further byte triggers
                                    // the cut.
                                    total += read;
                                    // Over 4 MiB: stop copying and delete the folder.
                                    if (total > 4194304L) {
                                        output.close();
                                        FileIo.deleteQuietly(dir);
                                        tooLargeResult = MapFactory.mapOf(new EventEntry("error", "too_large"),
                                                new EventEntry("name", fileName));
                                        break;
                                    }

                                    output.write(buffer, 0, read);
                                }
                            } catch (Throwable copyError) {
                                // On a copy error the output is closed with that error kept as the
                                // primary one, then the input the same way, and the original error
                                // propagates.
                                Closeables.closeSuppressed(output, copyError);
                                throw copyError;
                            }
                            // After a too-large cut the stream was already closed inside the loop;
                            // closing a FileOutputStream again has no effect.
                            output.close();
                        } catch (Throwable streamError) {
                            Closeables.closeSuppressed(input, streamError);
                            throw streamError;
                        }
                        input.close();

                        if (tooLargeResult != null) {
                            return tooLargeResult;
                        }
                        // On success the map gives the file URI string of the copy under uri and
                        // fileName under name.
                        EventEntry[] entries = new EventEntry[2];
                        entries[0] = new EventEntry("uri", Uri.fromFile(target).toString());
                        entries[1] = new EventEntry("name", fileName);
                        return MapFactory.mapOf(entries);
                    } else {
                        return MapFactory.mapOf(new EventEntry("error", "unreadable"),
                                new EventEntry("name", fileName));
                    }
                }
                case 5: {
                    return OwnerScopeProtocol.callWithChannel((PrivilegedChannel) owner,
                            (Bundle) extra, (Function1) extra2, (Function0) p1);
                }
                case 6: {
                    PhoneBridge phoneBridge = (PhoneBridge) owner;
                    Object captureTriggerEvent = extra;
                    OutputStream captureSink = (OutputStream) extra2;

                    String text = (String) p1;

                    // The text and the captured values go to a task on the connection pool, not
                    // onto the calling thread.
                    phoneBridge.connectionPool.execute(new TaskRunnable4(phoneBridge, text, captureTriggerEvent, captureSink, 25));
                    return Unit.INSTANCE;
                }
                case 7: {
                    PhoneChannelHandler phoneChannelHandler = (PhoneChannelHandler) owner;
                    Object captureTriggerEvent = extra;
                    MethodResult captureSink = (MethodResult) extra2;

                    Map event = (Map) p1;

                    // The generation token is compared by reference, so events that arrive after
                    // the engine detached or after a new generation began are dropped.
                    if (phoneChannelHandler.engineAttached && phoneChannelHandler.generationToken == captureTriggerEvent) {
                        captureSink.success(event);
                    }

                    return Unit.INSTANCE;
                }
                case 8: {
                    PromptCoordinator promptCoordinator = (PromptCoordinator) owner;
                    ConfirmGuard captureAwaitEntry = (ConfirmGuard) extra;
                    PromptState captureGate = (PromptState) extra2;
                    PromptOutcome resolveResult = (PromptOutcome) p1;
                    // Only the captured request and state reach the PromptTask, which runs on the
                    // main thread.
                    promptCoordinator.runOnMainThread(new PromptTask(promptCoordinator, captureAwaitEntry, captureGate));
                    return Unit.INSTANCE;
                }
                case 9: {
                    PromptHost promptHost = (PromptHost) owner;
                    HostRequest captureAnswerEntry = (HostRequest) extra;
                    ChangeFlag captureStartedAt = (ChangeFlag) extra2;
                    Function0 block = (Function0) p1;
                    // The block from the argument is wrapped with the captured flag in a
                    // VadPoster, and the host then dispatches it with the captured request.
                    return promptHost.dispatch(captureAnswerEntry, new VadPoster(block, captureStartedAt, 4));
                }
                case 10: {
                    SkillDraftHandler skillDraftHandler = (SkillDraftHandler) owner;
                    String captureId = (String) extra;
                    SavingResult draftRequest = (SavingResult) extra2;
                    SessionStatus awaitAllResult = (SessionStatus) p1;
                    // A saved draft is filed among the store's sessions before the task source is
                    // triggered.
                    skillDraftHandler.store.activateSkill();
                    skillDraftHandler.taskSource.invoke();
                    return Unit.INSTANCE;
                }
                case 11: {
                    TaskTracker sessionRegistry = (TaskTracker) owner;
                    GridPosition sessionKey = (GridPosition) extra;
                    Function0 block = (Function0) extra2;
                    Object entry = p1;
                    // The block runs only while the session is active and the current thread is
                    // not interrupted; otherwise Reply.none() is called and null is returned in
                    // place of the block's result.
                    if (sessionRegistry.isActive(sessionKey) &&
                            !Thread.currentThread().isInterrupted()) {
                        return block.invoke();
                    }
                    Reply.none();
                    return null;
                }
                case 12: {
                    return ShellLink.Companion
                            .handleRequest((ChangeFlag) owner, (AdbInputStream) extra,
                                    (AdbOutputStream) extra2, (Bundle) p1);
                }
                case 13: {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) owner;
                    BiometricKeyMigrator captureSource = (BiometricKeyMigrator) extra;
                    Function2 captureF = (Function2) extra2;

                    Throwable cause = (Throwable) p1;

                    // The dispatcher sees the cause before the channel is closed and drained; each
                    // drained element then goes to the callback with that same cause, which may be
                    // null.
                    callbackDispatcher.invoke(cause);
                    BufferedChannel channel = (BufferedChannel) captureSource.tertiary;

                    channel.close(false, cause);

                    // Hands every element still queued to the callback.
                    while (true) {
                        Object element = channel.poll();
                        // A Closed marker counts as an empty queue and ends the drain.
                        if (element instanceof Closed) {
                            element = null;
                        }
                        if (element == null) {
                            return Unit.INSTANCE;
                        }
                        captureF.invoke(element, cause);
                    }
                }
                case 14: {
                    Coordinator coordinator = (Coordinator) owner;
                    ScopeHolder captureToImport = (ScopeHolder) extra2;
                    Throwable fault = (Throwable) p1;
                    // Only a StatusException with code 3 leads to a relaunch; any other throwable,
                    // or null, ends in NullPointerException from throw null.
                    if (!(fault instanceof StatusException)
                            || ((StatusException) fault).code != 3) {
                        throw null;
                    }
                    // The relaunch runs a LaunchBlock for the captured scope holder on the
                    // dispatcher of the coordinator's scope.
                    Launcher.launch(coordinator.scope.dispatcher, null,
                            new LaunchBlock(coordinator, captureToImport, null, null), 3);
                    return Unit.INSTANCE;
                }
                default: {
                    InstallerHandler resultRouter = (InstallerHandler) owner;
                    ChangeFlag sessionIdDetector = (ChangeFlag) extra;
                    MethodResult sink = (MethodResult) extra2;

                    Map result = (Map) p1;

                    // The result map and the sink are posted to the router's handler, so delivery
                    // happens on that handler's thread, not the caller's.
                    resultRouter.handler.post(new DispatchRunnable4(sessionIdDetector, sink, result, 5));
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from the file copy, pass through
            // unwrapped even though Function1.invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * kind picks the branch, and the three objects must have the types that branch casts them to,
     * or invoke fails with ClassCastException.
     */
    public DispatchLambda(Object owner, Object extra, Object extra2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.extra2 = extra2;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
