/*
 * Runs one of many small callbacks, picked by an integer kind, each using two untyped payloads
 * that the creator must supply with exactly the types that branch casts to; a wrong pairing fails
 * with ClassCastException inside run(). The branches answer Flutter-style reply sinks, post camera
 * and barcode scanner events, release surfaces and streams, close a text recognizer under a shared
 * lock, decide whether the local engine auto-starts, and hand a system splash screen over to the
 * app. Several branches chain further work by posting new tasks to a handler. For example, kind 9
 * builds a map and posts a kind 11 task to the manager's mainHandler, which then replies with that
 * map or with an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.window.SplashScreenView;

import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.google.mlkit.vision.text.TextRecognizer;

import io.github.taldafen.dsh_app.MainActivity;
import io.github.taldafen.dsh_app.phone.background.FramedMuxServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import kotlin.Result;
import kotlin.Unit;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run(). Any value without its own case, including negatives and
     * anything above 28, falls into the default branch that decodes bitmap bytes.
     */
    public final int kind;

    /**
     * The two payloads have no fixed type. Each branch casts first and second to its own pair, so
     * their meaning depends entirely on kind.
     */
    public final Object first;

    public final Object second;

    /**
     * Always builds a kind 1 task. When run() executes it, the stored Result is unwrapped and
     * answered as success or error through the sink.
     */
    public CallbackTask(final Result result, final ReplySink eventSink, final ErrorHandler2 errorHandler) {
        this.kind = 1;
        this.first = result;
        this.second = eventSink;
    }

    /**
     * Kind is not checked against the payload types here. A mismatch only surfaces when run()
     * casts the payloads.
     */
    public CallbackTask(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    private static Object unboxResult(final Result result) {
        try {
            return Result.class.getMethod("unbox-impl").invoke(result);
        } catch (final ReflectiveOperationException e) {
            return result;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (this.kind) {
            // Decodes restorePoint.holder as image bytes. Any throwable, such as a null or
            // non-byte[] holder, becomes a failure Result, and that failure is mapped to null.
            // ResultPoster therefore always receives either a Bitmap or null. BitmapFactory also
            // returns null for bytes it cannot decode.
            default: {
                final BiometricKeyMigrator biometricKeyMigrator = (BiometricKeyMigrator) this.first;
                final RestorePoint restorePoint = (RestorePoint) this.second;
                Object bitmap;
                try {
                    final byte[] bytes = (byte[]) restorePoint.holder;
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                } catch (Throwable e) {
                    final Object createFailure = ProviderHelpers.failureResult(e);
                    bitmap = createFailure;

                }
                if (bitmap instanceof Result.Failure) {
                    bitmap = null;
                }
                final Bitmap bitmap2 = (Bitmap) bitmap;
                ((Handler) biometricKeyMigrator.handler).post(new ResultPoster(biometricKeyMigrator, restorePoint, bitmap2, 19));
                return;

            }
            // Sets the title first and then fades the view to full opacity over 160 ms. Because it
            // touches views, this task must run on the thread that owns the overlay's views.
            case 28: {
                final CapsuleOverlay capsuleOverlay = (CapsuleOverlay) this.first;
                final String title = (String) this.second;
                capsuleOverlay.titleView.setText((CharSequence) title);
                capsuleOverlay.titleView.animate().alpha(1f).setDuration(160).setInterpolator(AnimConfig.EMPHASIZED).start();
                return;

            }
            // Closes every entry's stream while holding the entries list's monitor. A close
            // failure is caught per entry, so one bad stream does not stop the remaining streams
            // from being closed.
            case 27: {
                final FrameBuffer frameBuffer = (FrameBuffer) this.first;
                final FileSelectorPlugin frameConsumer = (FileSelectorPlugin) this.second;
                synchronized (frameBuffer.frames) {
                    for (final Object item : frameBuffer.frames) {
                        final FrameEntry frameEntry = (FrameEntry) item;
                        try {
                            final InputStream stream = frameEntry.stream;
                            Unit closed;
                            if (stream != null) {
                                stream.close();
                                closed = Unit.INSTANCE;
                            } else {
                                closed = null;
                            }
                        } catch (final Throwable t) {
                            new Result.Failure(t);
                        }
                        // The stream reference is dropped even when close() threw, so no entry
                        // keeps a reference to a possibly half-closed stream.
                        frameEntry.stream = null;
                    }
                    // Clearing inside the same lock means no other thread holding the lock can
                    // observe entries whose streams were already closed.
                    frameBuffer.frames.clear();
                    final Unit done = Unit.INSTANCE;
                }
                // Posted only after the synchronized block exits, so the notifier never runs while
                // the entries lock is held.
                frameConsumer.mainHandler.post(new FrameNotifier(frameConsumer, 1));
                return;

            }
            // Builds the camera-started event as a nested map: eight top-level keys, where "size"
            // is itself a map of width and height. Any of the boxed camera values may be null and
            // are passed through unchanged.
            case 25: {
                final ReplySink eventSink = (ReplySink) this.first;
                final EventEntry[] array = new EventEntry[8];
                final EventEntry[] array2 = new EventEntry[2];
                final CameraState cameraState = (CameraState) this.second;
                final Long textureId = cameraState.textureId;
                array[0] = new EventEntry("textureId", textureId);
                final Double width = cameraState.width;
                array2[0] = new EventEntry("width", width);
                final Double height = cameraState.height;
                array2[1] = new EventEntry("height", height);
                array[1] = new EventEntry("size", MapFactory.of(array2));
                final String naturalDeviceOrientation = cameraState.naturalDeviceOrientation;
                array[2] = new EventEntry("naturalDeviceOrientation", naturalDeviceOrientation);
                final Boolean handlesCropAndRotation = cameraState.handlesCropAndRotation;
                array[3] = new EventEntry("handlesCropAndRotation", handlesCropAndRotation);
                final Integer sensorOrientation = cameraState.sensorOrientation;
                array[4] = new EventEntry("sensorOrientation", sensorOrientation);
                final Integer currentTorchState = cameraState.currentTorchState;
                array[5] = new EventEntry("currentTorchState", currentTorchState);
                final Integer numberOfCameras = cameraState.numberOfCameras;
                array[6] = new EventEntry("numberOfCameras", numberOfCameras);
                final Integer cameraDirection = cameraState.cameraDirection;
                array[7] = new EventEntry("cameraDirection", cameraDirection);
                eventSink.success(MapFactory.of(array));
                return;

            }
            // Maps the exception type to a fixed error code and message. Anything that is none of
            // the three known types, including a null exception, falls through to
            // MOBILE_SCANNER_GENERIC_ERROR.
            case 26: {
                final Exception ex = (Exception) this.first;
                final ReplySink eventSink2 = (ReplySink) this.second;
                if (ex instanceof AlreadyStartedException) {
                    eventSink2.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", (Object) null);
                    return;
                }
                if (ex instanceof CameraException) {
                    eventSink2.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", (Object) null);
                    return;
                }
                else {
                    if (ex instanceof NoCameraException) {
                        eventSink2.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", (Object) null);
                        return;
                    }
                    eventSink2.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", (Object) null);
                    return;
                }
            }
            // Answers the pending call with an error carrying the given message and then clears
            // pendingResult. Clearing stops a later barcode result from answering the same call a
            // second time. When nothing is pending, only the clear happens.
            case 24: {
                final ScannerHolder scannerHolder = (ScannerHolder) this.first;
                final String s = (String) this.second;
                final ReplySink pending = scannerHolder.pendingResult;
                if (pending != null) {
                    pending.error("MOBILE_SCANNER_BARCODE_ERROR", s, (Object) null);
                }
                scannerHolder.pendingResult = null;
                return;

            }
            // Mirrors case 24 on success: the pending call receives {"name": "barcode", "data":
            // list}, and pendingResult is cleared whether or not a call was waiting.
            case 23: {
                final ScannerHolder scannerHolder2 = (ScannerHolder) this.first;
                final List list = (List) this.second;
                final ReplySink pending2 = scannerHolder2.pendingResult;
                if (pending2 != null) {
                    pending2.success(MapFactory.of(new EventEntry("name", "barcode"), new EventEntry("data", list)));
                }
                scannerHolder2.pendingResult = null;
                return;

            }
            // Blocks on get() until the future finishes, discarding its value. Any Exception,
            // whether an execution failure, a cancellation or an interruption, invokes onFailure
            // exactly once.
            case 22: {
                final Future futureTask2 = (FutureTask2) this.first;
                final Trigger onFailure = (Trigger) this.second;
                try {
                    futureTask2.get();
                } catch (final Exception ex2) {
                    onFailure.invoke();
                }
                return;

            }
            // Closes the recognizer outside the lock, and sets closed only if close() returned
            // normally. A null recognizer throws inside the try, so it is treated the same as a
            // failed close.
            case 21: {
                final RecognizerHolder recognizerHolder = (RecognizerHolder) this.first;
                final RecognizerLock recognizerLock = (RecognizerLock) this.second;
                boolean closed = false;
                try {
                    final CommandArgs recognizer = recognizerHolder.recognizer;
                    if (recognizer == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    ((TextRecognizer) recognizer.value).close();
                    closed = true;
                } catch (final Exception ex3) {}
                // On success, both the holder's recognizer and the lock's active slot are cleared.
                // The holder must be the active one, otherwise IllegalStateException is thrown
                // from inside the synchronized block. On failure only closeFailed is set.
                // notifyAll wakes waiters on the lock in both cases.
                synchronized (recognizerLock.lock) {
                    if (closed) {
                        recognizerHolder.recognizer = null;
                        if (recognizerLock.active != recognizerHolder) {
                            throw new IllegalStateException("Check failed.");
                        }
                        recognizerLock.active = null;
                    } else {
                        recognizerHolder.closeFailed = true;
                    }
                    recognizerLock.lock.notifyAll();
                    final Unit unit = Unit.INSTANCE;
                }
                return;

            }
            // Only OutOfMemoryError is caught, for example when the selected files cannot be
            // encoded into a reply. In that case the call receives an "out_of_memory" error
            // instead of crashing the thread.
            case 20: {
                final ReplySink reply = ((ResultHolder) this.first).result;
                final Object o3 = this.second;
                try {
                    reply.success(o3);
                } catch (final OutOfMemoryError outOfMemoryError) {
                    reply.error("out_of_memory", "Selected files are too large to load into memory.", (Object) null);

                }

                return;

            }
            // Releases the Surface before the SurfaceTexture, in that fixed order.
            case 19: {
                final Surface surface = (Surface) this.first;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                surface.release();
                surfaceTexture.release();
                return;

            }
            case 18: {
                final Listener listener = (Listener) this.first;
                final Dispatcher dispatcher = (Dispatcher) this.second;
                dispatcher.dispatch(listener);
                return;

            }
            // Acts only if focusListener is still the very same session reference (compared by
            // identity). A task queued for a listener that has since been replaced therefore does
            // nothing. Failures while pausing players are logged, not rethrown.
            case 17: {
                final VideoPlayerPlugin playbackController = (VideoPlayerPlugin) this.first;
                final CameraSessionRef cameraSessionRef = (CameraSessionRef) this.second;
                if (playbackController.focusListener == cameraSessionRef) {
                    try {
                        VideoPlayerPlugin.pauseAllPlayers(playbackController);
                    } catch (final Throwable t2) {
                        Logger.logThrowable(t2);
                    }
                }
                return;

            }
            // Timeout path. It replies only if done is still false and sets done first, so between
            // this timeout and any other path that sets done, the sink is answered at most once.
            case 16: {
                final ChangeFlag changeFlag = (ChangeFlag) this.first;
                final ReplySink eventSink3 = (ReplySink) this.second;
                if (!changeFlag.value) {
                    changeFlag.value = true;
                    eventSink3.error("timeout", "poster extraction timed out", (Object) null);
                }
                return;

            }
            case 15: {
                final MediaRecorderImpl mediaRecorderImpl = (MediaRecorderImpl) this.first;
                final Runnable detached = (Runnable) this.second;
                MediaRecorderImpl.finishStopRecording(mediaRecorderImpl, detached);
                return;

            }
            // Invalidates the cached notification icon when its key belongs to the given prefix.
            // Because "/" is appended, str "a.b" matches the key "a.b/icon" but not "a.bc/icon".
            // On a match, the icon cache and the last shown status are cleared and a refresh is
            // scheduled.
            case 14: {
                final String str = (String) this.first;
                final Context context = (Context) this.second;
                final String lastIconKey = NotificationStatusNotifier.lastIconKey;
                if (lastIconKey != null && StringChecks.startsWith(lastIconKey, str.concat("/"), false)) {
                    NotificationStatusNotifier.lastIconKey = null;
                    NotificationStatusNotifier.cachedIcon = null;
                    NotificationStatusNotifier.lastShownStatus = null;
                    NotificationStatusNotifier.scheduleRefresh(context);
                }
                return;

            }
            // When the channel is ready, the map is sent at once as a "link" call. Otherwise it is
            // queued in channel.pending. A ready channel whose methods field was never set throws.
            case 13: {
                final DeepLinkPlugin channel = (DeepLinkPlugin) this.first;
                final Map map = (Map) this.second;
                if (channel.ready) {
                    final MethodChannel methods = channel.methods;
                    if (methods == null) {
                        Checks.uninitialized("methods");
                        throw null;
                    }
                    methods.invokeMethod("link", map, null);
                    return;
                }
                else {
                    channel.pendingLinks.add(map);
                }
                return;
            }
            case 12: {
                final Set old = new HashSet();
                final CommandArgs commandArgs = (CommandArgs)this.first;
                if (commandArgs != null) {
                    old.addAll((LinkedHashSet)commandArgs.value);
                }
                final ResultSetHolder resultSetHolder = (ResultSetHolder)this.second;
                ((Handle)resultSetHolder.handle).getClass();
                return;
            }
            // Completes the call that case 9 prepared. A non-null map is the success value, and
            // null (the result of any failure in case 9) becomes a "failed" error.
            case 11: {
                final Map map2 = (Map) this.first;
                final MethodResult methodResult = (MethodResult) this.second;
                if (map2 != null) {
                    methodResult.success(map2);
                } else {
                    methodResult.error("failed", (String) null, (Object) null);
                }
                return;

            }
            // Reapplies the splash theme only while the referenced MainActivity is still alive. It
            // then replies {"current": str2}, or "failed" when str2 is null.
            case 10: {
                final String str2 = (String) this.first;
                final MethodResult methodResult2 = (MethodResult) this.second;
                final String launchIcon = MainActivity.launchIcon;
                final Reference activityRef = MainActivity.instanceRef;
                if (activityRef != null) {
                    final MainActivity mainActivity = (MainActivity) activityRef.get();
                    if (mainActivity != null) {
                        LaunchThemeHelper.applySplashTheme(mainActivity);
                    }
                }
                if (str2 != null) {
                    methodResult2.success(Collections.singletonMap("current", str2));
                } else {
                    methodResult2.error("failed", (String) null, (Object) null);
                }
                return;

            }
            // Resolves the current launcher icon from the "launcher_icon" preferences and collects
            // the available masks. Any Exception, including the throw for a missing context,
            // leaves the result null. Either way a kind 11 task is posted to mainHandler, which
            // sends the reply.
            case 9: {
                final LauncherIconManager launcherIconManager = (LauncherIconManager) this.first;
                final MethodResult methodResult3 = (MethodResult) this.second;
                Object doInBackground = null;
                try {
                    final Context context = launcherIconManager.context;
                    if (context != null) {
                        final List icons = LauncherIcons.icons;
                        doInBackground = MapFactory.of(new EventEntry("current", LauncherIcons.resolveCurrent(new ContinuationHandler(context.getPackageManager(), context, 10), context.getSharedPreferences("launcher_icon", 0).getString("chosen", (String)null))), new EventEntry("mask", LauncherIcons.availableMasks()));
                    } else {
                        Checks.uninitialized("context");
                        throw null;
                    }
                }
                catch (final Exception ex4) {
                    doInBackground = null;
                }
                launcherIconManager.mainHandler.post(new CallbackTask(doInBackground, methodResult3, 11));
                return;

            }
            case 8: {
                final Context context2 = (Context) this.first;
                final DeviceProfile deviceProfile = (DeviceProfile) this.second;
                // Decide whether the local engine starts on its own and remember the outcome.
                try {
                    final SharedPreferences sharedPreferences = context2.getSharedPreferences("FlutterSharedPreferences", 0);
                    final DshController read = DshController.gate.get(context2);
                    final Map buildStatus = read.buildStatus();
                    // An explicit flutter.auto_start_local value always wins. Only when that key
                    // is absent is auto-start derived from the device's performance priority, the
                    // stored performance mode and whether the device is low on RAM.
                    final SharedPreferences sharedPreferences2 = context2.getSharedPreferences("FlutterSharedPreferences", 0);
                    boolean autoStart;
                    if (sharedPreferences2.contains("flutter.auto_start_local")) {
                        autoStart = sharedPreferences2.getBoolean("flutter.auto_start_local", true);
                    }
                    else {
                        final Priority priority = PerformanceModes.priorityFor(deviceProfile);
                        final String string = sharedPreferences2.getString("flutter.performance.mode", (String)null);
                        final boolean lowRam = DeviceInfo.isLowRam(context2);
                        autoStart = !PerformanceModes.isRestricted(priority, string, lowRam);
                    }
                    final Object phaseValue = buildStatus.get("phase");
                    final String phase = (phaseValue instanceof String) ? ((String)phaseValue) : null;
                    final Object safeStateValue = buildStatus.get("safeState");
                    final String safeState = (safeStateValue instanceof String) ? ((String)safeStateValue) : null;
                    final Object autoSafeValue = buildStatus.get("autoSafe");
                    final Boolean autoSafeFlag = (autoSafeValue instanceof Boolean) ? ((Boolean)autoSafeValue) : null;
                    // Missing or mistyped status values fall back to defaults: autoSafe becomes
                    // true and strikes becomes 0, which both favour starting.
                    final boolean autoSafe = autoSafeFlag != null ? autoSafeFlag.booleanValue() : true;
                    final Object strikesValue = buildStatus.get("strikes");
                    final Number strikesNumber = (strikesValue instanceof Number) ? ((Number)strikesValue) : null;
                    final int strikes = strikesNumber != null ? strikesNumber.intValue() : 0;
                    // Starts only when auto-start is allowed and the phase equals the installed
                    // value. It also refuses when safeState is OFF and autoSafe is false and there
                    // are at least 2 strikes. For example, OFF with autoSafe false starts at 1
                    // strike but not at 2.
                    if (autoStart && Checks.equal(phase, InstallState.INSTALLED.value()) && (!Checks.equal(safeState, SafeState.OFF.wireName()) || autoSafe || strikes < 2)) {
                        read.startEngine(PrivacyKey.defaultKey, sharedPreferences.getBoolean("flutter.phone_storage", false), null, sharedPreferences.getBoolean("flutter.visual_replies", true));
                        // FlagHolder.cachedValue records whether the engine was started. Every
                        // other outcome, including any exception while reading status or starting,
                        // stores FALSE.
                        FlagHolder.cachedValue = Boolean.TRUE;
                    }
                    else {
                        FlagHolder.cachedValue = Boolean.FALSE;
                    }
                }
                catch (final Exception ex5) {
                    FlagHolder.cachedValue = Boolean.FALSE;
                }
                return;
            }
            case 7: {
                final SplashScreenView splashScreenView = (SplashScreenView)this.first;
                final MethodChannel methodChannel = (MethodChannel)this.second;
                // A stale callback for a splash view that is no longer current is ignored, so an
                // old view is never released twice.
                if (SplashState.currentView != splashScreenView) {
                    return;
                }
                // With no icon there is nothing to align. The timeout is cancelled first so it
                // cannot act on the view that is then released, and the app is told icon null,
                // removed true.
                if (!SplashState.hasIcon) {
                    Log.i("DshLaunch", "splash: handed to the app, no icon");
                    SplashState.handler.removeCallbacks(SplashState.timeoutTask);
                    SplashState.currentView = null;
                    SplashState.release(splashScreenView);
                    SplashState.recordState("handedOver");
                    final EventEntry[] array3 = new EventEntry[2];
                    array3[0] = new EventEntry("icon", (Object)null);
                    array3[1] = new EventEntry("removed", Boolean.TRUE);
                    methodChannel.invokeMethod("systemSplash", MapFactory.of(array3), null);
                    return;
                }
                // Measure the system icon against the app's content view (in dp) and check whether
                // it already sits centred there at the expected pixel size.
                EventEntry placement;
                try {
                    final View iconView = splashScreenView.getIconView();
                    View view = null;
                    final Reference hostRef = SplashState.hostRef;
                    // Measures against the host's own content view when possible, falling back to
                    // android.R.id.content. The view stays null if the host is gone.
                    if (hostRef != null) {
                        final Activity splashHost = (MainActivity) hostRef.get();
                        if (splashHost != null) {
                            view = splashHost.findViewById(MainActivity.contentViewId);
                        }
                    }
                    if (view == null) {
                        final Reference fallbackRef = SplashState.hostRef;
                        if (fallbackRef != null) {
                            final Activity splashHost2 = (MainActivity) fallbackRef.get();
                            if (splashHost2 != null) {
                                view = splashHost2.findViewById(android.R.id.content);
                            }
                            else {
                                view = null;
                            }
                        }
                        else {
                            view = null;
                        }
                    }
                    // Visibility 0 is View.VISIBLE. A zero width or height means the icon has not
                    // been laid out, so placement is reported as unknown.
                    if (iconView != null && view != null && iconView.getVisibility() == 0 && iconView.getWidth() > 0 && iconView.getHeight() > 0) {
                        final int[] iconLocation = new int[2];
                        final int[] hostLocation = new int[2];
                        iconView.getLocationInWindow(iconLocation);
                        view.getLocationInWindow(hostLocation);
                        final int iconX = iconLocation[0];
                        final int iconY = iconLocation[1];
                        final int width = iconView.getWidth();
                        final int height = iconView.getHeight();
                        final int hostX = hostLocation[0];
                        final int hostY = hostLocation[1];
                        final double density = splashScreenView.getResources().getDisplayMetrics().density;
                        final Double[] bounds = new Double[4];
                        // Bounds are the icon's offset and size relative to the host, converted to
                        // dp. For example, an icon 300 px from the host's left at density 2.5
                        // gives 120 dp.
                        bounds[0] = (iconX - hostX) / density;
                        bounds[1] = (iconY - hostY) / density;
                        bounds[2] = width / density;
                        bounds[3] = height / density;
                        final List boundsList = ListUtils2.listOf(bounds);
                        final int offsetX = iconLocation[0] - hostLocation[0];
                        final int offsetY = iconLocation[1] - hostLocation[1];
                        final int iconWidth = iconView.getWidth();
                        final int iconHeight = iconView.getHeight();
                        final int hostWidth = view.getWidth();
                        final int hostHeight = view.getHeight();
                        final Object iconPxValue = SplashState.params.get("iconPx");
                        Integer iconPxBoxed;
                        if (iconPxValue instanceof Integer) {
                            iconPxBoxed = (Integer)iconPxValue;
                        }
                        else {
                            iconPxBoxed = null;
                        }
                        int iconPx;
                        if (iconPxBoxed != null) {
                            iconPx = iconPxBoxed;
                        }
                        else {
                            iconPx = 0;
                        }
                        // The icon counts as in place only if it is exactly iconPx square and
                        // centred with integer division. With a 1080x2400 host and iconPx 288,
                        // offsets must be 396 and 1056. A missing iconPx (0) never matches.
                        final Boolean inPlace = iconPx > 0 && iconWidth == iconPx && iconHeight == iconPx && offsetX == (hostWidth - iconPx) / 2 && offsetY == (hostHeight - iconPx) / 2;
                        placement = new EventEntry(boundsList, inPlace);
                    }
                    else {
                        // Any failure to measure keeps the system splash and reports no bounds.
                        placement = new EventEntry(null, Boolean.FALSE);
                    }
                }
                catch (final Exception ex6) {
                    placement = new EventEntry(null, Boolean.FALSE);
                }
                final List icon = (List) placement.first;
                final Boolean removed = (Boolean) placement.second;
                // The second slot holds inPlace. Only then is the splash released here; otherwise
                // currentView and the pending timeout stay, so a later callback or the timeout can
                // finish the hand-over.
                if (removed) {
                    Log.i("DshLaunch", "splash: handed to the app, icon in place");
                    SplashState.handler.removeCallbacks(SplashState.timeoutTask);
                    SplashState.currentView = null;
                    SplashState.release(splashScreenView);
                    SplashState.recordState("handedOver");
                }
                else {
                    Log.i("DshLaunch", "splash: handed to the app, icon elsewhere: " + icon);
                }
                final EventEntry[] array7 = new EventEntry[2];
                array7[0] = new EventEntry("icon", icon);
                array7[1] = new EventEntry("removed", removed);
                // The app always learns the outcome through "systemSplash", with the measured
                // bounds (or null) and whether the splash was removed.
                methodChannel.invokeMethod("systemSplash", MapFactory.of(array7), null);
                return;
            }
            case 6: {
                final JavaScriptChannel channelCall = (JavaScriptChannel) this.first;
                final String message = (String) this.second;
                final InstanceHolder2 holder = channelCall.holder;
                final TaggedFunction reply = new TaggedFunction(18);
                final InstanceRegistry instanceRegistry = holder.registry;
                // If the channel object is no longer registered, the failure is logged and the
                // message is dropped instead of being sent for an unknown instance.
                if (!instanceRegistry.instanceManager.containsInstance(channelCall)) {
                    Logger.logFailure(new ArgumentException("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", ""));
                    return;
                }
                // Sends [channelCall, message] on the postMessage channel using the registry's
                // codec. The reply is routed through a kind 22 ReplyAdapter wrapping the kind 18
                // TaggedFunction.
                new BasicMessageChannel(instanceRegistry.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", instanceRegistry.getMessageCodec(), null).send(ListUtils2.listOf(channelCall, message), new ReplyAdapter(22, reply));
                return;

            }
            case 5: {
                // The first disposable must be non-null. The second is optional and is disposed
                // after the first.
                final Disposable disposable = (Disposable) this.first;
                final Disposable disposable2 = (Disposable) this.second;
                disposable.dispose();
                if (disposable2 != null) {
                    disposable2.dispose();
                }
                return;

            }
            case 4: {
                ((EventSink2) this.first).resume((EventData) this.second, Unit.INSTANCE);
                return;

            }
            case 3: {
                FramedMuxServer.serve((FramedMuxServer) this.first, (FramedMuxServer.Request) this.second);
                return;

            }
            case 2: {
                final ResultHolder resultHolder = (ResultHolder) this.first;
                final Object o4 = this.second;
                resultHolder.result.success(o4);
                return;

            }
            // A successful Unit is replied as null, so the receiver never sees a Kotlin Unit
            // object. A FileNotFoundException becomes a "missing" error with its message, and
            // other failures go to ErrorHandler2.replyError.
            case 1: {
                final Result result = (Result) this.first;
                final ReplySink eventSink4 = (ReplySink) this.second;
                final Object unbox_impl = unboxResult(result);
                final Throwable exceptionOrNull_impl = (unbox_impl instanceof Result.Failure ? ((Result.Failure) unbox_impl).exception : null);
                if (exceptionOrNull_impl == null) {
                    Object o5 = unbox_impl;
                    if (unbox_impl instanceof Unit) {
                        o5 = null;
                    }
                    eventSink4.success(o5);
                    return;
                }
                if (exceptionOrNull_impl instanceof FileNotFoundException) {
                    eventSink4.error("missing", exceptionOrNull_impl.getMessage(), (Object) null);
                    return;
                }
                ErrorHandler2.replyError(eventSink4, exceptionOrNull_impl);
                return;

            }
            // Reports only the IOException's message under a fixed title. The exception itself is
            // not passed on.
            case 0: {
                ((ErrorReporter)this.first).reportError("Error while saving file", ((IOException)this.second).getMessage());
                return;

            }
        }
    }
}
