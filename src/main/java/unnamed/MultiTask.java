/*
 * A Thunk whose invoke runs one of several deferred jobs chosen by state. The six Object slots
 * mean different things in each job and are cast back inside invoke. The jobs are: a forward to
 * BackgroundControl.runWithChannel; restoring package.json bundles and cordis.patch.yml from a
 * restore point; a permission prompt decision; serving one phone-bridge connection; the channel
 * and display steps of a self-check; and building an install result. Each constructor fixes state
 * and which argument lands in which slot, and those slots must match the casts in the chosen case.
 * Any throwable escapes invoke unwrapped.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.OwnerScopeProtocol;
import io.github.taldafen.dsh_app.phone.background.PrivilegedChannel;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiTask implements Thunk {
    /**
     * Picks the case in invoke. The typed constructors set 3 or 4, and any other value comes
     * through the generic constructor; every value besides 0 to 4 runs the install-result case.
     */
    public final int state;
    /**
     * The slot names don't describe their contents. For example, token holds the auth string in
     * state 3 but the self-check session in state 4.
     */
    public final Object resource;
    public final Object stream;
    public final Object token;
    public final Object session;
    public final Object sink;
    public final Object source;

    /**
     * Fills the slots for state 3, the bridge connection handler. sink is the timeout setter,
     * source the input, resource the connection closed at the end, and stream the reply output.
     */
    public MultiTask(Function1 sink, BufferedInputStream source, String token, PhoneBridge session, Closeable resource, OutputStream stream) {
        super();
        this.state = 3;
        this.sink = sink;
        this.source = source;
        this.token = token;
        this.session = session;
        this.resource = resource;
        this.stream = stream;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.state) {
                case 0: {
                    // State 0 only forwards the slots in this fixed order, so whatever the generic
                    // constructor put in source through stream must fit these casts.
                    return BackgroundControl.runWithChannel(
                            (BackgroundControl) this.source,
                            (RecognizerLock) this.token,
                            (PrivilegedChannel) this.session,
                            (Thunk) this.resource,
                            (Function1) this.sink,
                            (Completion) this.stream
                    );
                }
                case 1: {
                    File sourceDirectory = (File) this.source;
                    String logTag = (String) this.token;
                    PluginSet pluginResolution = (PluginSet) this.session;
                    File cacheDirectory = (File) this.resource;
                    File packageFile = (File) this.sink;
                    String timestamp = (String) this.stream;
                    // State 1: when the restore point holds no package.json, the error is reported
                    // under logTag and null is returned without touching any file.
                    File foundPackage = RestorePoints.find(sourceDirectory, "package.json");
                    if (foundPackage != null) {
                        JSONObject packageJson = new JSONObject(FileIo.readText(foundPackage));
                        // Compares the resolved plugin set with the profile read from the
                        // snapshot. Its two flags decide independently whether package.json, the
                        // patch, both or neither are rewritten.
                        RestoreResult patchResult = SetDiffer.diff(pluginResolution, RestorePoints.readProfile(packageJson, sourceDirectory));
                        if (patchResult.bundlesChanged) {
                            // Creates the dsh and dsh.profile objects when they are absent, so
                            // only the bundles key is replaced and the other keys in the file
                            // survive.
                            JSONObject dsh = packageJson.optJSONObject("dsh");
                            if (dsh == null) {
                                dsh = new JSONObject();
                                packageJson.put("dsh", dsh);
                            }

                            JSONObject activeProfile = dsh.optJSONObject("profile");
                            if (activeProfile == null) {
                                activeProfile = new JSONObject();
                                dsh.put("profile", activeProfile);
                            }

                            activeProfile.put("bundles", new JSONArray(patchResult.bundles));
                            String packageText = packageJson.toString(2);
                            // The JSON is indented by two spaces, any \/ escapes in the output are
                            // turned back into plain slashes, and a newline ends the file.
                            FileIo.writeText(packageFile, StringUtils.replace(packageText, "\\/", "/") + "\n");
                        }

                        if (patchResult.patchChanged) {
                            // The patch is written into the cache directory. A patch already in
                            // the restore point is first copied aside under a name with the
                            // timestamp suffix, so the earlier content is kept.
                            File restoredPatch = new File(cacheDirectory, "cordis.patch.yml");
                            File originalPatch = RestorePoints.find(sourceDirectory, "cordis.patch.yml");
                            if (originalPatch != null) {
                                File backupPatch = new File(cacheDirectory, "cordis.patch.yml.bak-".concat(timestamp));
                                FileIo.copy(originalPatch, backupPatch);
                            }

                            String patchYaml = pluginResolution.patchYaml;
                            // A null patchYaml removes the restored patch file instead of writing
                            // one. deleteIfExists does not fail when the file is already absent.
                            if (patchYaml != null) {
                                FileIo.writeText(restoredPatch, patchYaml);
                            } else {
                                Files.deleteIfExists(restoredPatch.toPath());
                            }
                        }

                        // Returned even when neither flag is set, so a caller can tell "nothing
                        // changed" apart from a missing package.json, which returns null.
                        return patchResult;
                    }

                    ErrorLogger.report(logTag);
                    return null;
                }
                case 2: {
                    FunctionAdapter providerProvider = (FunctionAdapter) this.source;
                    ConfirmRequest confirmRequest = (ConfirmRequest) this.token;
                    TaskTracker taskTracker = (TaskTracker) this.session;
                    GridPosition location = (GridPosition) this.resource;
                    FunctionAdapter onAllow = (FunctionAdapter) this.sink;
                    FunctionAdapter onDeny = (FunctionAdapter) this.stream;
                    // State 2: when PromptGate refuses, STOP is returned and the handler is never
                    // consulted.
                    if (!PromptGate.canPrompt(taskTracker, location, onAllow, onDeny)) {
                        return PermissionChoice.STOP;
                    }

                    // The handler is fetched on every call and may be null. A null handler and a
                    // null decision both fall through to UNAVAILABLE.
                    PromptHandler promptHandler = (PromptHandler) providerProvider.invoke();
                    if (promptHandler != null) {
                        PermissionChoice promptChoice = promptHandler.confirm2(confirmRequest);
                        if (promptChoice != null) {
                            return promptChoice;
                        }
                    }

                    return PermissionChoice.UNAVAILABLE;
                }
                // State 3 serves one bridge connection. It reads a bounded hello line and checks
                // the token, then loops over request lines until the stream ends, the bridge stops
                // being active for this token, or a handler returns null.
                case 3: {
                    Function1 setTimeout = (Function1) this.sink;
                    BufferedInputStream input = (BufferedInputStream) this.source;
                    String token = (String) this.token;
                    PhoneBridge bridge = (PhoneBridge) this.session;
                    Closeable connection = (Closeable) this.resource;
                    OutputStream output = (OutputStream) this.stream;
                    try {
                        // The handshake runs under a 10000 limit and a 4096-character line cap.
                        // After the peer is accepted the callback gets 0, and request lines may
                        // reach 4194304 characters.
                        setTimeout.invoke(10000);
                        String hello = BridgeIo.readLine(input, 4096);
                        // A stream that closes before the hello ends quietly; the finally block
                        // below still does the cleanup.
                        if (hello == null) {
                            return Unit.INSTANCE;
                        }

                        if (!BridgeIo.tokenMatches(hello, token)) {
                            bridge.logger.invoke("[dsh-app] phone bridge: bad token, connection closed");
                            return Unit.INSTANCE;
                        }

                        // Checking isActive and counting the connection under the bridge lock
                        // means the count never rises for a token that another thread has just
                        // deactivated.
                        synchronized (bridge) {
                            if (!bridge.isCurrentSession(token)) {
                                return Unit.INSTANCE;
                            }
                            bridge.connectionCounter.incrementAndGet();
                        }

                        setTimeout.invoke(0);
                        // guards writes to the shared output stream
                        Object writeLock = new Object();
                        // The lock belongs to this connection and is also handed to the async
                        // callbacks, so their writes and the direct replies share one guard.
                        while (bridge.isCurrentSession(token)) {
                            String line = BridgeIo.readLine(input, 4194304);
                            // isActive is checked again after the blocking read, because the
                            // bridge may have been deactivated while this thread waited.
                            if (line == null || !bridge.isCurrentSession(token)) {
                                break;
                            }

                            McpResult message = bridge.options.handleMessage(line);
                            // Lines that parse to NONE get no reply and the loop reads on.
                            if (message.equals(NoResponse.INSTANCE)) {
                                continue;
                            }

                            if (message instanceof ImmediateResult) {
                                PhoneBridge.writeLine(writeLock, output, ((ImmediateResult) message).text);
                                continue;
                            }

                            if (message instanceof RunEndResult) {
                                BridgeReply reply;
                                // Sync handlers run under the bridge lock and only while the token
                                // is still active. A null reply, including one caused by
                                // deactivation, ends the connection.
                                synchronized (bridge) {
                                    if (bridge.isCurrentSession(token)) {
                                        reply = (BridgeReply) bridge.connectionHandler.invoke(message);
                                    } else {
                                        reply = null;
                                    }
                                }
                                if (reply == null) {
                                    break;
                                }

                                // The reply is handed to the executor, and then its payload is
                                // written back on this thread.
                                bridge.connectionPool.execute(new IndexedRunnable(10, reply));
                                PhoneBridge.writeLine(writeLock, output, (String) reply.payload);
                            } else {
                                if (!(message instanceof ToolCallResult)) {
                                    // Any message kind other than immediate, sync or async throws
                                    // here.
                                    throw new NoWhenBranchMatchedException();
                                }

                                AsyncCall call;
                                synchronized (bridge) {
                                    if (bridge.isCurrentSession(token)) {
                                        call = (AsyncCall) bridge.notifier.invoke(message);
                                    } else {
                                        call = null;
                                    }
                                }
                                if (call == null) {
                                    break;
                                }

                                // Async calls do not block the read loop. On completion a callback
                                // with the same writeLock and output runs through the scheduler,
                                // and a separate executor task is queued with the call.
                                call.whenDone(PhoneBridge.SCHEDULER, new DispatchLambda(bridge, writeLock, output, 6));
                                bridge.connectionPool.execute(new IndexedTask(bridge, call, writeLock, output, 24));
                            }
                        }
                    } catch (Exception ignored) {
                        // a failing connection only ends this session
                    } finally {
                        // Runs on every exit, early returns included. The connection is dropped
                        // from openConnections, closed with any error swallowed, and its permit is
                        // released back to bridge.permits.
                        bridge.openConnections.remove(connection);
                        try {
                            connection.close();
                        } catch (Throwable ignored) {
                        }
                        bridge.connectionSlots.release();
                    }

                    return Unit.INSTANCE;
                }
                // State 4 finishes the channel step and starts the display step of a self-check.
                // It abandons the session whenever the manager no longer treats it as current.
                case 4: {
                    SelfCheckCoordinator manager = (SelfCheckCoordinator) this.source;
                    SelfCheckRun session = (SelfCheckRun) this.token;
                    StepTimer timer = (StepTimer) this.session;
                    Completion channel = (Completion) this.stream;
                    String step = (String) this.resource;
                    String run = (String) this.sink;
                    long elapsed;
                    if (!manager.isCurrent(session)) {
                        manager.abandon(session);
                        return null;
                    }

                    PrivilegedChannel privilegedChannel = session.borrow.channel;
                    Bundle hello = new Bundle();
                    hello.putString("op", "probe");
                    BaseBundle channelHello = privilegedChannel.execute(hello);
                    Object channelOk = channelHello.get("ok");
                    Boolean channelFlag = channelOk instanceof Boolean ? (Boolean) channelOk : null;
                    // A missing or non-Boolean ok counts as failure. The channel step then ends
                    // UNKNOWN with CHANNEL_UNAVAILABLE, timed from timer.startedAt.
                    if (!Checks.equal(channelFlag, Boolean.TRUE)) {
                        elapsed = ((Number) ElapsedClock.INSTANCE.invoke()).longValue() - timer.startedAt;
                        manager.finishStep(
                                session,
                                SelfCheckStep.CHANNEL,
                                StepResult.UNKNOWN,
                                false,
                                SelfCheckOutcome.CHANNEL_UNAVAILABLE,
                                elapsed
                        );
                        return null;
                    }

                    Object checkAbiVersion = channelHello.get(session.abiKey);
                    Integer abiVersion = checkAbiVersion instanceof Integer ? (Integer) checkAbiVersion : null;
                    // Only ABI version 1 is accepted, read under the session's own key. A missing
                    // value, or for example 2, fails the step with UNSUPPORTED_PEER.
                    if (abiVersion == null || abiVersion != 1) {
                        elapsed = ((Number) ElapsedClock.INSTANCE.invoke()).longValue() - timer.startedAt;
                        manager.finishStep(
                                session,
                                SelfCheckStep.CHANNEL,
                                StepResult.FAIL,
                                true,
                                SelfCheckOutcome.UNSUPPORTED_PEER,
                                elapsed
                        );
                        return null;
                    }

                    SelfCheckStep displayStep = SelfCheckStep.DISPLAY;
                    SelfCheckCoordinator.updateStep(
                            manager,
                            session,
                            SelfCheckStep.CHANNEL,
                            StepResult.PASS,
                            true,
                            null,
                            ((Number) ElapsedClock.INSTANCE.invoke()).longValue() - timer.startedAt,
                            16
                    );

                    // The session may have been replaced while the channel step was reported, so
                    // it is checked again before the display step begins.
                    if (!manager.isCurrent(session)) {
                        manager.abandon(session);
                        return null;
                    }

                    // channel.value exposes the step now running, and restarting the timer makes
                    // the display timings start from this point.
                    channel.value = displayStep;
                    timer.startedAt = ((Number) ElapsedClock.INSTANCE.invoke()).longValue();
                    SelfCheckCoordinator.updateStep(
                            manager,
                            session,
                            displayStep,
                            StepResult.RUNNING,
                            false,
                            null,
                            null,
                            48
                    );

                    // The request carries the step string as its argument, with releaseReceipt set
                    // to 1.
                    Bundle createTargetArgs = SelfCheckCoordinator.buildRequest(session, "selfCheckTargetCreate", step);
                    createTargetArgs.putInt("releaseReceipt", 1);
                    if (!manager.isCurrent(session)) {
                        manager.abandon(session);
                        return null;
                    }

                    BaseBundle displayResult = OwnerScopeProtocol.INSTANCE.first(
                            session.scope,
                            privilegedChannel,
                            createTargetArgs,
                            new SelfCheckCallback(manager, session)
                    );

                    // When the owner scope did not admit the request, the display step is marked
                    // SKIPPED with UNAVAILABLE and nothing is recorded.
                    if (session.scope.wasNotAdmitted()) {
                        SelfCheckCoordinator.updateStep(
                                manager,
                                session,
                                displayStep,
                                StepResult.SKIPPED,
                                false,
                                SelfCheckOutcome.UNAVAILABLE,
                                null,
                                32
                        );
                        return null;
                    }

                    Integer recorded;
                    // Recording happens under manager.lock and passes the raw bundle values
                    // untyped, plus owner, run and step. onChanged fires only after the lock is
                    // released.
                    synchronized (manager.lock) {
                        SelfCheckRecorder activeCheck = session.recorder;
                        elapsed = ((Number) ElapsedClock.INSTANCE.invoke()).longValue() - timer.startedAt;
                        String ownerName = session.scope.getOwner();
                        recorded = activeCheck.record(
                                elapsed,
                                displayResult.get("owner"),
                                displayResult.get("targetRun"),
                                displayResult.get("stepNonce"),
                                displayResult.get(session.abiKey),
                                displayResult.get("ok"),
                                displayResult.get("error"),
                                displayResult.get("selfCheckDisplayReady"),
                                displayResult.get("displayId"),
                                displayResult.get("mainVectorResult"),
                                displayResult.get("globalFocusResult"),
                                ownerName,
                                run,
                                step
                            );
                    }
                    manager.onStarted.invoke();
                    // The recorder's Integer result becomes the value of invoke.
                    return recorded;
                }
                // Every state outside 0 to 4 lands here and only delegates to the installer.
                default: {
                    UpdateInstaller installer = (UpdateInstaller) this.source;
                    InstallReport report = (InstallReport) this.token;
                    ArrayList result = (ArrayList) this.session;
                    LinkedHashMap silentSnapshots = (LinkedHashMap) this.resource;
                    List userFailures = (List) this.sink;
                    ArrayList newSilentUpdates = (ArrayList) this.stream;
                    return installer.buildResult(
                            report,
                            result,
                            silentSnapshots,
                            userFailures,
                            newSilentUpdates
                    );
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unwrapped through the generic rethrow
            // below.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills the slots for state 4. resource takes the step string and sink the run string, the
     * reverse of what their names suggest.
     */
    public MultiTask(SelfCheckCoordinator source, SelfCheckRun token, StepTimer session, Completion stream, String resource, String sink) {
        super();
        this.state = 4;
        this.source = source;
        this.token = token;
        this.session = session;
        this.stream = stream;
        this.resource = resource;
        this.sink = sink;
    }

    /**
     * Takes state explicitly for the cases that have no typed constructor. The argument order must
     * match the casts in the matching case of invoke.
     */
    public MultiTask(Object source, Object token, Object session, Object resource, Object sink, Serializable stream, int state) {
        super();
        this.state = state;
        this.source = source;
        this.token = token;
        this.session = session;
        this.resource = resource;
        this.sink = sink;
        this.stream = stream;
    }

    // lets checked exceptions pass through invoke() unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown here as it is and the method never
        // returns. Callers write throw rethrow(...) only to end the path for the compiler.
        throw (T) thrown;
    }
}
