/*
 * Packs many small callbacks into one function object: each instance holds two captured values and
 * a case number, and invoke casts those values and its argument to the types that case expects,
 * then does that case's work. Most cases react to a finished operation. They complete or fail
 * pending holders, post replies to event sinks, remove handler callbacks or unregister listeners.
 * Others check a component's enabled state, open pet assets, run guarded tasks, answer overlay
 * prompts, route screenshots and choose a speech gate. The creator must pair the case number with
 * values of the matching types, or the casts fail with ClassCastException.
 */
package unnamed;

import ai.onnxruntime.OrtEnvironment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.widget.Toast;

import io.github.taldafen.dsh_app.phone.background.BackgroundControl;
import io.github.taldafen.dsh_app.phone.background.BackgroundDisplay;
import io.github.taldafen.dsh_app.phone.background.PrivilegedChannel;
import io.github.taldafen.dsh_app.phone.background.RootProcess;
import io.github.taldafen.dsh_app.phone.background.RootStarter;
import io.github.taldafen.dsh_app.R;
import io.github.taldafen.dsh_app.runtime.DshService;
import io.github.taldafen.dsh_app.shortcuts.EntryActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dispatches on caseId in invoke; the two captured objects have no fixed type, so what they mean
 * depends on the case.
 */
public final class ContinuationHandler implements UnaryFunction {
    /**
     * First captured value; for example the data source in case 5 or the event sink in case 19.
     */
    public final Object first;
    /**
     * Second captured value, read together with first by the selected case.
     */
    public final Object second;
    /**
     * Selects the branch of invoke; 0 to 28 name specific cases, and any other value falls to the
     * JavaScript prompt branch.
     */
    public final int caseId;

    /**
     * Builds case 19: only the sink and the last argument are kept, so invoke replies to the sink
     * the same way whatever the other arguments were.
     */
    public ContinuationHandler(MethodResult sink, PhoneChannelHandler channelHandler, EditOwner args, long longValue, RuntimeSession scope, Object extra) {
        caseId = 19;
        this.first = sink;
        this.second = extra;
    }

    /**
     * Builds case 1, storing the completion in first and the control in second, the order in which
     * that case reads them.
     */
    public ContinuationHandler(BackgroundControl control, Completion completion) {
        caseId = 1;
        this.second = control;
        this.first = completion;
    }

    /**
     * General form; the caller picks the case number, and invoke relies on first and second having
     * the types that case casts to.
     */
    public ContinuationHandler(Object obj, Object obj2, int i) {
        caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's meaning also depends on the case: a throwable, a Result, a decision, a
        // line of output, a flag and so on.
        int caseId = this.caseId;
        // Shared scratch flag: case 15 sets it when the screenshot should open the entry screen,
        // case 18 sets it when the guarded action ran, and case 24 reads it while it is still
        // false.
        boolean flag = false;
        CrashGuard cache = null;
        // Shared result slot, null unless a case fills it; cases 16 and 27 return it and case 14
        // uses it as the decision text.
        Object value = null;
        switch (caseId) {
            case 0:
                return BackgroundControl.runAction((UnaryFunction) this.first, (BackgroundControl) this.second, (Action) obj);
            case 1:
                return BackgroundControl.onChannelReady((BackgroundControl) this.second, (Completion) this.first, (PrivilegedChannel) obj);
            case 2:
                return BackgroundControl.onOutputLine((String) this.first, (EventEntry) this.second, (String) obj);
            case 3:
                return BackgroundDisplay.onChannelReady((BackgroundDisplay) this.first, (DisplayCallback) this.second, (PrivilegedChannel) obj);
            case 4:
                return BackgroundDisplay.runActions((BackgroundDisplay) this.first, (Action) this.second, (Action) obj);
            case 5:
                DataSource source = (DataSource) this.first;
                ChannelResultHolder holder = (ChannelResultHolder) this.second;
                Throwable error = (Throwable) obj;
                source.getClass();
                holder.getClass();
                // A null throwable means the source finished normally, so its data completes the
                // holder; a cancellation cancels the holder and any other error fails it.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        holder.cancel((CancellationException) error);
                    } else {
                        holder.failWith(error);
                    }
                } else {
                    holder.complete(source.getData());
                }
                return Unit.INSTANCE;
            case 6:
                Reporter reporter = (Reporter) this.first;
                ChannelResultHolder pendingResult = (ChannelResultHolder) this.second;
                Throwable failure = (Throwable) obj;
                // Reports the outcome of a finished holder: success reads its result, while
                // cancellation and other errors go to separate reporter callbacks.
                if (failure != null) {
                    if (failure instanceof CancellationException) {
                        reporter.onCancelled();
                    } else {
                        reporter.onError(failure);
                    }
                } else {
                    reporter.onSuccess(pendingResult.getData());
                }
                return Unit.INSTANCE;
            case 7:
                Holder listenerHolder = (Holder) this.first;
                Listener listener = (Listener) this.second;
                Throwable detachCause = (Throwable) obj;
                // The throwable is ignored; the listener is removed whether detachment followed an
                // error or normal completion.
                listenerHolder.registry.unregister(listener);
                return Unit.INSTANCE;
            case 8:
                ErrorHandler2 dispatcher = (ErrorHandler2) this.first;
                ReplySink replySink = (ReplySink) this.second;
                Result result = (Result) obj;
                // The reply is not sent here; a CallbackTask is posted to the dispatcher's
                // handler, so the sink is called on that handler's thread.
                dispatcher.handler.post(new CallbackTask(result, replySink, dispatcher));
                return Unit.INSTANCE;
            case 9:
                EventData eventData = (EventData) this.first;
                CallbackTask callbackTask = (CallbackTask) this.second;
                Throwable removalCause = (Throwable) obj;
                // Removes the posted callback task from the handler if it has not run yet,
                // whatever the cause.
                eventData.handler.removeCallbacks(callbackTask);
                return Unit.INSTANCE;
            case 10:
                PackageManager packageManager = (PackageManager) this.first;
                Context packageContext = (Context) this.second;
                String componentClass = (String) obj;
                // Fails fast on a null class name before the component name is built.
                componentClass.getClass();
                String packageName = packageContext.getPackageName();
                // Looks up the component inside this app's own package and returns the
                // PackageManager enabled-state constant, boxed.
                return Integer.valueOf(packageManager.getComponentEnabledSetting(new ComponentName(packageName, componentClass)));
            case 11:
                KeyValue shareEntry = (KeyValue) this.first;
                EventSink shareSink = (EventSink) this.second;
                // Unboxes the Result; only a failure does anything here, and success is left
                // alone.
                Object shareOutcome = obj;
                Throwable shareError = (shareOutcome instanceof Result.Failure ? ((Result.Failure) shareOutcome).exception : null);
                if (shareError != null) {
                    ShareSession shareSession = (ShareSession) shareEntry.value;
                    // Marks the share session done and clears its pending value before the error
                    // reaches the sink.
                    shareSession.done.set(true);
                    shareSession.pending = null;
                    shareSink.error("Share failed", shareError.getMessage(), shareError);
                }
                return Unit.INSTANCE;
            case 12:
                RecognizerLock recognizerLock = (RecognizerLock) this.first;
                RecognizerRequest recognizerRequest = (RecognizerRequest) this.second;
                RecognitionResult recognition = (RecognitionResult) obj;
                // Hands this request and its recognition result to the lock's deliver method.
                recognizerLock.deliver(recognizerRequest, recognition);
                return Unit.INSTANCE;
            case 13:
                UnaryFunction onCode = (UnaryFunction) this.first;
                BarcodeScanner scanner = (BarcodeScanner) this.second;
                Integer code = (Integer) obj;
                // A scan already in progress overrides the reported code.
                if (scanner.activeRequest != null) {
                    code = 2;
                }
                // The possibly replaced code is passed on to the wrapped function.
                onCode.invoke(code);
                return Unit.INSTANCE;
            case 14:
                OverlayRequest overlayRequest = (OverlayRequest) this.first;
                BubbleEntry bubble = (BubbleEntry) this.second;
                Decision decision = (Decision) obj;
                decision.getClass();
                DecisionType kind = decision.kind;
                PetOverlayController petOverlayController = PetOverlayController.instance;
                // Nothing happens unless the overlay slot named by this request is still active,
                // so a decision for an old slot is dropped.
                if (PetOverlayController.isSlotActive(overlayRequest)) {
                    // Records user activity at the current time.
                    PetOverlayController.state.markInteraction(System.currentTimeMillis());
                    ApprovalPrompt prompt = bubble.prompt;
                    // A bubble without an approval prompt ignores the decision.
                    if (prompt != null) {
                        // OPEN taps the bubble; every other kind is sent as an answer event.
                        if (kind == DecisionType.OPEN) {
                            PetOverlayController.onBubbleTapped(bubble);
                        } else {
                            BubbleView bubbleView = PetOverlayController.bubbleView;
                            if (bubbleView != null) {
                                CallbackAdapter hintGate = PetOverlayController.hintGate;
                                String bubbleId = bubble.id;
                                hintGate.getClass();
                                // Only one answer may be in flight at a time.
                                AnsweringState answering;
                                if (hintGate.value != null) {
                                    answering = null;
                                } else {
                                    answering = new AnsweringState(bubbleId, 5);
                                    hintGate.value = answering;
                                }
                                // When another answer already holds the gate, this decision is
                                // dropped without feedback.
                                if (answering != null) {
                                    bubbleView.setBusy(decision);
                                    // Event payload: host, session id, the prompt's event id,
                                    // token and kind, the decision text and the chosen option.
                                    EventEntry[] pairArr = new EventEntry[7];
                                    pairArr[0] = new EventEntry("host", bubble.host);
                                    pairArr[1] = new EventEntry("sessionId", bubble.sessionId);
                                    pairArr[2] = new EventEntry("eventId", prompt.id);
                                    pairArr[3] = new EventEntry("token", prompt.token);
                                    pairArr[4] = new EventEntry("kind", prompt.kind);
                                    // Only ALLOW and REJECT get a decision text; other kinds send
                                    // null and carry their meaning in choice.
                                    switch (kind) {
                                        case ALLOW:
                                            value = "allow";
                                            break;
                                        case REJECT:
                                            value = "reject";
                                            break;
                                        default:
                                            break;
                                    }
                                    pairArr[5] = new EventEntry("decision", value);
                                    pairArr[6] = new EventEntry("choice", decision.choice);
                                    // The handler gets the answering state, decision, bubble and
                                    // prompt to handle the reply to this answer event.
                                    PetOverlayController.sendEvent("answer", MapUtils.mapOf(pairArr), new BubbleActionHandler(answering, decision, bubble, prompt, 0));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 15:
                ConfirmState confirmState = (ConfirmState) this.first;
                OverlayRequest slotRequest = (OverlayRequest) this.second;
                ScreenshotResult screenshot = (ScreenshotResult) obj;
                PetOverlayController petOverlayController2 = PetOverlayController.instance;
                screenshot.getClass();
                CallbackAdapter suppressor = PetOverlayController.suppressor;
                suppressor.getClass();
                boolean confirmed;
                // The confirm state is consumed only if the suppressor still holds this exact
                // state; a newer or cleared state makes the screenshot count as unconfirmed.
                if (suppressor.value != confirmState) {
                    confirmed = false;
                } else {
                    suppressor.value = null;
                    confirmed = confirmState.confirmed;
                }
                // Opening the entry screen needs all of these: confirmed, slot active, screen
                // usable, overlay enabled, lastFlags zero, not hidden by the user, past any
                // auto-hide time, and no target label found.
                if (confirmed && PetOverlayController.isSlotActive(slotRequest) && PetOverlayController.isScreenUsable()) {
                    OverlayState overlayState = PetOverlayController.state;
                    if (overlayState.enabled && PetOverlayController.lastFlags == 0 && !overlayState.userHidden && System.currentTimeMillis() >= overlayState.autoHiddenUntil) {
                        TargetWatcher watcher = TargetWatcher.current;
                        String targetLabel;
                        TargetInfo target;
                        if (watcher != null && (target = watcher.currentTarget()) != null) {
                            targetLabel = watcher.labelFor(target);
                        } else {
                            targetLabel = null;
                        }
                        if (targetLabel == null) {
                            flag = true;
                        }
                    }
                }
                // Three outcomes: with flag and a path, open the entry screen; otherwise an
                // existing path goes with the cache directory to a background task, and a set flag
                // with no path shows a toast.
                String path = screenshot.path;
                if (flag && path != null) {
                    Context context = PetOverlayController.appContext;
                    if (context == null) {
                        Checks.throwUninitialized("app");
                        throw null;
                    }
                    // The path travels as an intent extra, and the action string marks the intent
                    // as a screenshot.
                    Intent putExtra = new Intent(context, (Class<?>) EntryActivity.class).setAction("io.github.taldafen.dsh_app.action.SCREENSHOT").putExtra("screenshot_path", path);
                    putExtra.getClass();
                    PetOverlayController.startActivityForPet(null, putExtra);
                } else {
                    if (path != null) {
                        ContextHolder contextHolder = ContextRegistry.instance;
                        Context context2 = PetOverlayController.appContext;
                        if (context2 == null) {
                            Checks.throwUninitialized("app");
                            throw null;
                        }
                        File cacheDir = context2.getApplicationContext().getCacheDir();
                        ((ExecutorService) ContextRegistry.executor.getValue()).execute(new TaskRunnable2(cacheDir, path, 3));
                    }
                    if (flag) {
                        Context context3 = PetOverlayController.appContext;
                        if (context3 == null) {
                            Checks.throwUninitialized("app");
                            throw null;
                        }
                        InjectionResult injection = screenshot.injection;
                        // Maps the injection result to an index; a null result gives -1, which
                        // like any unmapped index shows the generic error text.
                        int messageIndex = injection == null ? -1 : InjectionResultMappings.$SwitchMap$unnamed$InjectionResult[injection.ordinal()];
                        Toast.makeText(context3, ResourceUtils.getString(context3, messageIndex != 1 ? messageIndex != 2 ? messageIndex != 3 ? messageIndex != 4 ? messageIndex != 5 ? R.string.pet_confirm_error : R.string.pet_confirm_picked_cancelled : R.string.pet_confirm_picked_busy : R.string.pet_confirm_picked_denied : R.string.pet_confirm_picked_unsupported : R.string.pet_confirm_picked_unavailable), 1).show();
                    }
                }
                // The overlay is refreshed on every path, even when nothing else happened.
                PetOverlayController.refreshOverlay();
                return Unit.INSTANCE;
            case 16:
                KeyValue assetEntry = (KeyValue) this.first;
                String petName = (String) this.second;
                String name = (String) obj;
                name.getClass();
                try {
                    // Builds the asset path from the pet name and the requested name, passes it
                    // through the entry's key function and opens it with the entry's context; a
                    // non-null result is an open stream the caller owns.
                    value = ((Context) assetEntry.value).getAssets().open((String) ((Function1) assetEntry.key).invoke("assets/pets/" + petName + '/' + name));
                } catch (Exception ignored) {
                    // A missing asset yields null.
                }
                return value;
            case 17:
                TaskTracker tracker = (TaskTracker) this.first;
                GridPosition position = (GridPosition) this.second;
                Action task = (Action) obj;
                task.getClass();
                // Returns whatever the tracker's guarded run gives for this position and task.
                return tracker.runGuarded(position, task);
            case 18:
                SessionState sessionState = (SessionState) this.first;
                CacheEntry2 sessionEntry = (CacheEntry2) this.second;
                Action guarded = (Action) obj;
                guarded.getClass();
                TaskTracker sessionTracker = sessionState.tracker;
                GridPosition sessionPosition = sessionState.position;
                sessionTracker.getClass();
                sessionPosition.getClass();
                // The tracker lock is taken before the entry lock; the action runs only while the
                // position is active and the entry still holds this same session, so a replaced
                // session's action is skipped.
                synchronized (sessionTracker.lock) {
                    if (sessionTracker.isActive(sessionPosition)) {
                        synchronized (sessionEntry.lock) {
                            if (((SessionState) sessionEntry.current) == sessionState) {
                                guarded.invoke();
                                flag = true;
                            }
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                // True only when the action actually ran.
                return Boolean.valueOf(flag);
            case 19:
                MethodResult unsupportedSink = (MethodResult) this.first;
                ((PluginResult) obj).getClass();
                // The plugin result is only null-checked; the reply is always the rejected result
                // with reason unsupported.
                unsupportedSink.success(PhoneChannelHandler.rejectedResult("unsupported"));
                return Unit.INSTANCE;
            case 20:
                Handler handler = (Handler) this.first;
                Runnable removableTask = (Runnable) this.second;
                ((PromptOutcome) obj).getClass();
                // Cancels the pending task when the signal arrives, whatever the signal carries.
                handler.removeCallbacks(removableTask);
                return Unit.INSTANCE;
            case 21:
                PromptCoordinator coordinator = (PromptCoordinator) this.first;
                PromptRetry timeout = (PromptRetry) this.second;
                ((PromptOutcome) obj).getClass();
                // Cancels the prompt timeout on the coordinator's handler once the signal arrives.
                coordinator.handler.removeCallbacks(timeout);
                return Unit.INSTANCE;
            case 22:
                PromptRegistry registry = (PromptRegistry) this.first;
                PromptState promptState = (PromptState) this.second;
                ((PromptOutcome) obj).getClass();
                synchronized (registry.lock) {
                    // Clears the active prompt only if it is still this one, so a newer prompt
                    // registered meanwhile is kept.
                    if (((PromptState) registry.current) == promptState) {
                        registry.current = null;
                    }
                }
                return Unit.INSTANCE;
            case 23:
                return RootStarter.handleLine((RootStarter) this.first, (RootProcess) this.second, (String) obj);
            case 24:
                RuntimePlugin plugin = (RuntimePlugin) this.first;
                MethodResult installSink = (MethodResult) this.second;
                Throwable installError = (Throwable) obj;
                // appContext must be set; an unset one throws through the uninitialized check.
                Context serviceContext = plugin.appContext;
                if (serviceContext == null) {
                    Checks.throwUninitialized("appContext");
                    throw null;
                }
                Context intentContext = plugin.appContext;
                if (intentContext == null) {
                    Checks.throwUninitialized("appContext");
                    throw null;
                }
                // Tells the service the install finished; ok is true with no error and false
                // otherwise, since flag is still false here.
                serviceContext.startService(new Intent(intentContext, (Class<?>) DshService.class).setAction("io.github.taldafen.dsh_app.INSTALL_DONE").putExtra("ok", installError == null ? true : flag));
                // Then answers the caller: null on success, or an install_failed error with the
                // message.
                if (installError == null) {
                    installSink.success(null);
                } else {
                    installSink.error("install_failed", installError.getMessage(), null);
                }
                return Unit.INSTANCE;
            case 25:
                AudioPlayer audioPlayer = (AudioPlayer) this.first;
                CallbackAdapter bundlePrefs = (CallbackAdapter) this.second;
                boolean option = ((Boolean) obj).booleanValue();
                Context playerContext = audioPlayer.context;
                if (playerContext == null) {
                    Checks.throwUninitialized("context");
                    throw null;
                }
                AssetManager assets = playerContext.getAssets();
                assets.getClass();
                VadModel vadModel = null;
                TurnModel turnModel = null;
                try {
                    // The crash guard is keyed by the ONNX Runtime version, so each runtime
                    // version gets its own keys.
                    String versionKey = "ort-" + OrtEnvironment.getEnvironment().getVersion();
                    cache = new CrashGuard(13, bundlePrefs, versionKey, false);
                    // If the guard reports an earlier crash for this version, the neural models
                    // are skipped and the energy-based SilenceDetector is used.
                    if (cache.crashedBefore()) {
                        Log.w("SpeechGates", "ONNX Runtime crashed here before; using energy gate");
                        return new SilenceDetector(option);
                    }
                    String okKey = versionKey.concat(".ok");
                    boolean verified = ((SharedPreferences) bundlePrefs.value).getBoolean(okKey, false);
                    // Until the .ok key is set, a .trying key is written before the models load;
                    // the catch blocks reset it to false on a caught failure.
                    if (!verified) {
                        bundlePrefs.putBoolean(versionKey.concat(".trying"), true);
                    }
                    // Both models are read from bundled assets; a failure in either goes to the
                    // catch blocks, which close whatever was already built.
                    vadModel = new VadModel(AssetBytes.read(assets, "silero_vad.onnx"));
                    turnModel = new TurnModel(AssetBytes.read(assets, "smart-turn-v3.2-cpu.onnx"));
                    // A warm-up pass on 512 zero samples checks that the voice model runs, and
                    // reset then clears the state it left.
                    vadModel.process(new short[512]);
                    vadModel.reset();
                    if (!verified) {
                        // The first unverified run also feeds the turn model a zero input of
                        // 128000 floats before the cache entry marks the version verified.
                        turnModel.predict(new float[128000]);
                        cache.markVerified();
                    }
                    // Success returns a Sampler combining both models, the option and a new text
                    // transformer.
                    return new Sampler(vadModel, turnModel, option, new TextTransformer(15));
                } catch (Exception exception) {
                    if (cache != null) {
                        ((CallbackAdapter) cache.value).putBoolean(((String) cache.key).concat(".trying"), false);
                    }
                    Log.w("SpeechGates", "Neural models unavailable; using energy gate", exception);
                    if (turnModel != null) {
                        turnModel.close();
                    }
                    if (vadModel != null) {
                        vadModel.close();
                    }
                    return new SilenceDetector(option);
                } catch (LinkageError linkageError) {
                    if (cache != null) {
                        ((CallbackAdapter) cache.value).putBoolean(((String) cache.key).concat(".trying"), false);
                    }
                    Log.w("SpeechGates", "ONNX Runtime unavailable; using energy gate", linkageError);
                    if (turnModel != null) {
                        turnModel.close();
                    }
                    if (vadModel != null) {
                        vadModel.close();
                    }
                    return new SilenceDetector(option);
                }
            case 26:
                List holders = (List) this.first;
                Batch batch = (Batch) this.second;
                Throwable batchError = (Throwable) obj;
                // All holders share one outcome: the batch error fails every one, or each
                // completes with Unit.
                if (batchError != null) {
                    Iterator failIterator = holders.iterator();
                    while (failIterator.hasNext()) {
                        ((ChannelResultHolder) failIterator.next()).failWith(batchError);
                    }
                } else {
                    Iterator doneIterator = holders.iterator();
                    while (doneIterator.hasNext()) {
                        ((ChannelResultHolder) doneIterator.next()).complete(Unit.INSTANCE);
                    }
                }
                // Afterwards the holders leave the batch's waiters under its lock, whether they
                // failed or completed.
                synchronized (batch.lock) {
                    batch.waiters.removeAll(holders);
                }
                return Unit.INSTANCE;
            case 27:
                HashMap keyToInfo = (HashMap) this.first;
                Owner localDescriptor = (Owner) this.second;
                LookupKey pair = (LookupKey) obj;
                pair.getClass();
                // The event itself is the map key; a missing entry throws
                // IllegalArgumentException, and a found pair resolves against the owner with its
                // two stored values.
                Object found = keyToInfo.get(pair);
                if (found != null) {
                    ValuePair nameClassPair = (ValuePair) found;
                    value = pair.resolve(localDescriptor, nameClassPair.first, nameClassPair.second);
                    value.getClass();
                } else {
                    ErrorThrower.throwIllegalArgumentMessage("Required value was null.");
                }
                return value;
            case 28:
                return removeEntry(obj);
            // Every case number above 28 lands here to answer a WebView JavaScript prompt.
            default:
                ResultRouter router = (ResultRouter) this.first;
                JsPromptResult jsResult = (JsPromptResult) this.second;
                PromptAnswer promptResult = (PromptAnswer) obj;
                // A failed result is raised through the owner's registry; otherwise a non-null
                // string confirms the prompt and null cancels it.
                if (promptResult.failed) {
                    InstanceRegistry routerRegistry = router.owner.registry;
                    Throwable failureCause = promptResult.error;
                    Objects.requireNonNull(failureCause);
                    routerRegistry.getClass();
                    InstanceRegistry.raise(failureCause);
                } else {
                    String answer = (String) promptResult.value;
                    if (answer != null) {
                        jsResult.confirm(answer);
                    } else {
                        jsResult.cancel();
                    }
                }
                return null;
        }
    }

    /**
     * Case 28: removes the key from the registry under its lock, ignoring the throwable, and
     * returns Unit.
     */
    private final Object removeEntry(Object obj) {
        Registry registry = (Registry) this.first;
        Key key = (Key) this.second;
        Throwable cause = (Throwable) obj;
        synchronized (registry.lock) {
            registry.entries.remove(key);
        }
        return Unit.INSTANCE;
    }
}
