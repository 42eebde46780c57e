/*
 * Connects a Flutter method channel ("dsh/voice") and event channel ("dsh/voice/events") to three
 * Android features: the microphone permission flow, the platform SpeechRecognizer and a PCM
 * recorder. onMethodCall sends each request to a handler by name. startRecognizer and
 * startRecorder both call cancelRecorder first, so only one session is held at a time. Listener
 * events go back to Dart through sendEvent, tagged with the caller's session id. sessionCounter is
 * bumped on every cancel, and recorder listeners receive its value at start. A permission request
 * keeps its reply in pendingPermissionResult until the activity reports a result or detaches.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class VoiceRecognitionPlugin implements EngineAttachable, ActivityAware, MethodCallHandler, EventChannel.StreamHandler, RequestPermissionsResultListener {
    /**
     * Marks this plugin's own permission request; onRequestPermissionsResult returns false for any
     * other code so other listeners can take it.
     */
    private static final int RQ_PERMISSION = 22083;
    // error codes reported to Dart and to the diagnostics
    private static final int CODE_START_FAILED = 5;
    private static final int CODE_PERMISSION = 9;
    private static final int CODE_AUDIO_OPEN = 100;
    public Context appContext;
    public ActivityPluginBinding activityBinding;
    public ChannelEventSink eventSink;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // --- on-device recognizer state -----------------------------------------
    public SpeechRecognizer recognizer;
    /**
     * Diagnostics snapshot taken at recognizer start, reused by stopSession so a failed stop is
     * reported against the same info.
     */
    public RecognizerInfo recognizerInfo;
    /**
     * AudioSessions token acquired in startRecognizer and released exactly once in stopRecognizer.
     */
    public int listenToken;

    // --- raw PCM recorder state ---------------------------------------------
    public PcmRecorder pcmRecorder;
    /**
     * Token acquired in startRecorder and handed to the background stop or cancel task together
     * with the recorder.
     */
    public int recorderToken;

    // --- lifecycle bookkeeping -----------------------------------------------
    // Incremented every time the running session is cancelled.
    public long sessionCounter;
    // The reply of the open permission request, if any.
    public MethodReply pendingPermissionResult;

    /** The first recognition result, trimmed, or "" when there is none. */
    public static final String extractTranscript(VoiceRecognitionPlugin plugin, Bundle bundle) {
        // A null bundle, a missing result list or a null first entry all fall through to the empty
        // string.
        if (bundle != null) {
            ArrayList<String> results = bundle.getStringArrayList("results_recognition");
            if (results != null) {
                String first = (String) CollectionUtils.firstOrNull(results);
                if (first != null) {
                    String trimmed = StringUtils.trim(first).toString();
                    if (trimmed != null) {
                        return trimmed;
                    }
                }
            }
        }
        return "";
    }

    /** Sends an event to the event channel, tagged with the session id. */
    public final void sendEvent(long sessionId, Map event) {
        // Read into a local so the null check and the send use the same sink, even if onCancel
        // clears the field.
        ChannelEventSink sink = this.eventSink;
        if (sink != null) {
            Map payload;
            // An empty event gets a one-entry map. Otherwise a copy is made, so the caller's map
            // is never modified. For example, {"type":"partial"} with session 7 becomes
            // {"type":"partial","sessionId":7}. An existing sessionId key keeps its position but
            // takes the new value.
            if (event.isEmpty()) {
                payload = Collections.singletonMap("sessionId", sessionId);
            } else {
                LinkedHashMap copy = new LinkedHashMap<>(event);
                copy.put("sessionId", sessionId);
                payload = copy;
            }
            sink.success(payload);
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.appContext = binding.applicationContext;
        BinaryMessenger messenger = binding.binaryMessenger;
        // Both method calls and event-stream subscriptions are served by this same instance.
        new MethodChannel(messenger, "dsh/voice").setMethodCallHandler(this);
        new EventChannel(messenger, "dsh/voice/events").setStreamHandler(this);
    }

    // --------------------------------------------------------- Activity lifecycle

    @Override public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        binding.addRequestPermissionsResultListener(this);
    }

    @Override public void onDetachedFromActivity() {
        if (activityBinding != null) activityBinding.removeRequestPermissionsResultListener(this);
        activityBinding = null;
        // A parked permission reply is answered "denied" so the Dart caller is not left waiting.
        // Detaching also cancels any running session.
        if (pendingPermissionResult != null) pendingPermissionResult.success("denied");
        pendingPermissionResult = null;
        cancelRecorder();
    }

    /**
     * A config change runs the full detach path: an open permission request is answered and the
     * session is cancelled. Reattaching then registers the listener again.
     */
    @Override public void onDetachedFromActivityForConfigChanges() { onDetachedFromActivity(); }
    @Override public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) { onAttachedToActivity(binding); }

    @Override public void onListen(Object args, EventChannel.EventSink sink) {
        eventSink = (ChannelEventSink) sink;
    }

    /**
     * Closing the stream also clears the global PCM streaming target, so no PCM is pushed to a
     * sink that is gone.
     */
    @Override public void onCancel(Object args) { SinkHolder.defaultSink = null; eventSink = null; }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (call.method) {
            case "permission" -> ((MethodReply) result).success(hasMicPermission() ? "granted" : "denied");
            case "requestPermission" -> requestPermission((MethodReply) result);
            case "openSettings" -> openSettings((MethodReply) result);
            case "capabilities" -> mapCapabilities((MethodReply) result);
            case "bundledSenseVoicePresent" -> ((MethodReply) result).success(hasBundledModel());
            case "extractBundledSenseVoice" -> extractBundledModel(call, (MethodReply) result);
            case "cancel" -> { cancelRecorder(); ((MethodReply) result).success(null); }
            case "startRecognizer" -> {
                String language = (String) call.argument("language");
                Number sessionId = (Number) call.argument("sessionId");
                // A missing sessionId becomes 0.
                startRecognizer(language, sessionId != null ? sessionId.longValue() : 0L, (MethodReply) result);
            }
            case "stop" -> stopSession((MethodReply) result);
            case "startRecorder" -> {
                Integer maxSeconds = (Integer) call.argument("maxSeconds");
                // A missing maxSeconds becomes 60; startRecorder later clamps it to 1..600.
                int seconds = maxSeconds != null ? maxSeconds : 60;
                Number sessionId = (Number) call.argument("sessionId");
                startRecorder(seconds, sessionId != null ? sessionId.longValue() : 0L, (MethodReply) result);
            }
            case "streamingPcm" -> setStreamingPcm(call, (MethodReply) result);
            default -> ((MethodReply) result).notImplemented();
        }
    }

    public final boolean hasMicPermission() {
        return appContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(MethodReply result) {
        // When permission is already granted, the reply is sent at once without needing an
        // activity.
        if (hasMicPermission()) {
            result.success("granted");
            return;
        }
        Activity activity = activityBinding != null ? activityBinding.activity : null;
        // Without an activity no permission dialog can be shown, so the reply is "denied" rather
        // than an error.
        if (activity == null) {
            result.success("denied");
            return;
        }
        // Only one request may be open. A second call gets a "busy" error while the first reply
        // stays parked.
        if (pendingPermissionResult != null) {
            result.error("busy", "a permission request is open", null);
            return;
        }
        pendingPermissionResult = result;
        activity.requestPermissions(
                new String[] {Manifest.permission.RECORD_AUDIO}, RQ_PERMISSION);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no parked reply, the result is still consumed but nothing is sent.
        if (requestCode != RQ_PERMISSION) return false;
        MethodReply open = pendingPermissionResult;
        if (open == null) return true;
        pendingPermissionResult = null;
        // An empty grantResults array, as from an interrupted request, counts as not granted.
        boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) open.success("granted");
        else {
            Activity activity = activityBinding != null ? activityBinding.activity : null;
            // a refusal without a rationale to show means the request can no longer be made
            boolean blocked = activity != null && !activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
            // When there is no activity to ask, a refusal is reported as "denied".
            open.success(blocked ? "blocked" : "denied");
        }
        return true;
    }

    private void openSettings(MethodReply result) {
        // A "package:" URI for this app, which opens its app-details settings screen.
        Uri uri = Uri.fromParts("package", appContext.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        Activity activity = activityBinding != null ? activityBinding.activity : null;
        boolean opened;
        try {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK because there is
            // no calling activity task. Any failure is replied as false, never as a channel error.
            if (activity != null) activity.startActivity(intent);
            else appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            opened = true;
        } catch (Throwable e) {
            opened = false;
        }
        result.success(opened);
    }

    // -------------------------------------------------------------- recognizer

    /** True iff the bundled SenseVoice assets contain the model and its tokens;
     * a failing asset listing reads as absent. */
    public final boolean hasBundledModel() {
        Set<String> names = null;
        try {
            String[] files = appContext.getAssets().list("sensevoice");
            names = files != null ? new HashSet<>(Arrays.asList(files)) : null;
        } catch (Throwable ignored) {}
        // Both files must be present; either one alone counts as no bundled model.
        return names != null && names.contains("model.int8.onnx") && names.contains("tokens.txt");
    }

    /** Copies the bundled model into {@code dir} on a worker thread; replies false
     * when no bundled model is present. */
    private void extractBundledModel(MethodCall call, MethodReply result) {
        String dir = (String) call.argument("dir");
        // A null or blank dir is rejected with "invalid-args" before the assets are checked.
        if (dir == null || StringUtils.isBlank(dir)) {
            result.error("invalid-args", "dir is required", null);
            return;
        }
        if (!hasBundledModel()) {
            result.success(false);
            return;
        }
        // Copying runs on its own thread so the platform thread is not blocked. The reply is
        // handed to ExtractionTask together with the target dir.
        new Thread(new DispatchRunnable4(dir, this, result, 8)).start();
    }

    private void mapCapabilities(MethodReply result) {
        // "recorder" is always reported true; only the recognizer entries depend on the device
        // query.
        RecognizerInfo info = RecognizerDiagnostics.query(appContext);
        result.success(MapFactory.mapOf(new EventEntry[] {
                new EventEntry("recognizer", info.supported),
                new EventEntry("recorder", true),
                new EventEntry("systemUnreliable", RecognizerDiagnostics.systemUnreliable(appContext, info)),
                new EventEntry("environmentId", info.environmentId())}));
    }

    private void startRecognizer(String language, long sessionId, MethodReply result) {
        // a new session replaces any unfinished one
        cancelRecorder();
        RecognizerInfo info = RecognizerDiagnostics.query(appContext);
        if (!hasMicPermission()) {
            // Every failure is sent to RecognizerDiagnostics with a stage name ("start") before
            // the error reply, so the failure is recorded even if the Dart side ignores it.
            RecognizerDiagnostics.recognizerFailure(appContext, info, CODE_PERMISSION, "start", null);
            result.error("permission", "microphone permission required",
                    Collections.singletonMap("code", CODE_PERMISSION));
            return;
        }
        Activity activity = activityBinding != null ? activityBinding.activity : null;
        // The activity context is preferred, with the application context as fallback when
        // detached.
        Context uiContext = activity != null ? activity : appContext;
        SpeechRecognizer rec;
        Throwable thrown = null;
        try {
            rec = SpeechRecognizer.createSpeechRecognizer(uiContext);
        } catch (Throwable e) {
            rec = null;
            thrown = e;
        }
        if (rec == null) {
            // A SecurityException maps to code 9 and anything else to 5. A null return with no
            // exception also gives 5, because null is never an instance of SecurityException.
            int code = thrown instanceof SecurityException
                    ? CODE_PERMISSION : CODE_START_FAILED;
            RecognizerDiagnostics.recognizerFailure(appContext, info, code, "start", thrown);
            result.error("recognizer", "could not create recognizer", Collections.singletonMap("code", code));
            return;
        }
        // Fields are set before startListening so that the failure path below can undo them
        // through stopRecognizer, which releases listenToken and destroys the recognizer.
        recognizer = rec;
        recognizerInfo = info;
        listenToken = AudioSessions.acquire();

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Partial results are requested, but only one hypothesis; extractTranscript reads only the
        // first entry.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, appContext.getPackageName());
        // A null or empty language leaves the recognizer on its default language.
        if (language != null && !language.isEmpty()) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        }

        try {
            // The listener holds the session id and the start-time info, so its events and
            // failures are tied to this start.
            rec.setRecognitionListener(new SpeechListener(this, rec, sessionId, info));
            rec.startListening(intent);
        } catch (Throwable e) {
            int code = e instanceof SecurityException
                    ? CODE_PERMISSION : CODE_START_FAILED;
            RecognizerDiagnostics.recognizerFailure(appContext, info, code, "start", e);
            stopRecognizer();
            result.error("recognizer", "could not start recognizer", Collections.singletonMap("code", code));
            return;
        }
        result.success(null);
    }

    /** Stops whichever session is running, the recognizer first. */
    private void stopSession(MethodReply result) {
        // The recognizer takes precedence over the recorder. After a successful stopListening the
        // recognizer is left in its field; only a failed stop tears it down here.
        if (recognizer != null) {
            SpeechRecognizer rec = recognizer;
            // A fresh query is made only if the start-time snapshot is missing.
            RecognizerInfo info = recognizerInfo != null ? recognizerInfo : RecognizerDiagnostics.query(appContext);
            Throwable failed = null;
            try {
                rec.stopListening();
            } catch (Throwable e) {
                failed = e;
            }
            if (failed != null) {
                int code = failed instanceof SecurityException
                        ? CODE_PERMISSION : CODE_START_FAILED;
                RecognizerDiagnostics.recognizerFailure(appContext, info, code, "stop", failed);
                stopRecognizer();
                result.error("recognizer", "could not stop recognizer", Collections.singletonMap("code", code));
                return;
            }
            result.success(null);
            return;
        }
        if (pcmRecorder != null) {
            PcmRecorder r = pcmRecorder;
            // The field is cleared before the worker starts, so a later cancelRecorder will not
            // tear the same recorder down again.
            pcmRecorder = null;
            int token = recorderToken;
            RecognizerInfo info = RecognizerDiagnostics.query(appContext);
            // Stopping the recorder and answering the reply both happen in RecorderStopTask, off
            // the platform thread.
            new Thread(new RecorderStopTask(this, info, r, token, result)).start();
            return;
        }
        result.success(null); // idle stop is a no-op
    }

    public final void stopRecognizer() {
        final SpeechRecognizer rec = recognizer;
        // Fields are cleared first, so repeated calls are no-ops and the token is released only
        // once.
        if (rec == null) return;
        recognizer = null;
        recognizerInfo = null;
        AudioSessions.release(listenToken);
        try {
            // cancel and destroy are wrapped separately, so a failing cancel still lets destroy
            // run.
            rec.cancel();
        } catch (Throwable ignored) {
        }
        try {
            rec.destroy();
        } catch (Throwable ignored) {
        }
    }

    // --------------------------------------------------------------- recorder

    public final void cancelRecorder() {
        // Every cancel gives the next session a new counter value; listeners of earlier recorders
        // hold the old value.
        sessionCounter += 1L;
        stopRecognizer();
        PcmRecorder r = pcmRecorder;
        if (r != null) {
            pcmRecorder = null;
            int token = recorderToken;
            // The detached recorder and its token are released on a background thread.
            new Thread(new RecorderReleaseTask(this, r, token, 5)).start();
        }
    }

    private void setStreamingPcm(MethodCall call, MethodReply result) {
        String source = (String) call.argument("source");
        Number pcmSession = (Number) call.argument("pcmSession");
        // A missing pcmSession is treated as session 0.
        long session = pcmSession != null ? pcmSession.longValue() : 0L;
        if (source == null) {
            // only the target of the given session is cleared
            CacheEntry target = SinkHolder.defaultSink;
            if (target != null && target.timestamp == session) {
                SinkHolder.defaultSink = null;
            }
        } else {
            // Only "call" and "dictation" are accepted. A valid source replaces any existing
            // target, whatever its session.
            if (!source.equals("call") && !source.equals("dictation")) {
                result.error("pcm-source", "invalid PCM source", null);
                return;
            }
            SinkHolder.defaultSink = new CacheEntry(source, session, new PcmCallback(4, this));
        }
        result.success(null);
    }

    private void startRecorder(int maxSeconds, long sessionId, MethodReply result) {
        cancelRecorder(); // a new session replaces any unfinished one
        RecognizerInfo info = RecognizerDiagnostics.query(appContext);
        if (!hasMicPermission()) {
            RecognizerDiagnostics.recognizerFailure(appContext, info, CODE_PERMISSION, "record", null);
            result.error("permission", "microphone permission required",
                    Collections.singletonMap("code", CODE_PERMISSION));
            return;
        }
        // Read after cancelRecorder has incremented the counter, so this value belongs only to
        // this start.
        final long session = sessionCounter;
        // The box lets the listeners, which are created before the recorder exists, reach the
        // recorder once it is stored in box.value.
        final Completion box = new Completion();
        // For example, 0 becomes 1 and 900 becomes 600.
        int secs = Clamp.coerceIn(maxSeconds, 1, 60 * 10); // limited to 1..600 seconds
        RecorderPcmListener pcmListener = new RecorderPcmListener(this, session, box, sessionId);
        RecorderTrackListener trackListener = new RecorderTrackListener(this, session, box, sessionId);
        SessionCallback sessionCallback = new SessionCallback(this, session, box, info, sessionId, 2);
        RecorderDeviceListener deviceListener = new RecorderDeviceListener(this, session, box);
        box.value = new PcmRecorder(secs, pcmListener, trackListener, sessionCallback, deviceListener);
        // The token is acquired before open so the failure path can pass it to BackgroundTask for
        // release.
        final int token = AudioSessions.acquire();
        boolean opened;
        Throwable openFailure = null;
        try {
            opened = ((PcmRecorder) box.value).open();
        } catch (Throwable e) {
            opened = false;
            openFailure = e;
        }
        // A false return and a thrown exception are handled the same way. pcmRecorder stays unset
        // and the box is cleaned up in the background, while the error reply goes out at once.
        if (!opened) {
            new Thread(new RecorderReleaseTask(this, box, token, 7)).start();
            RecognizerDiagnostics.recognizerFailure(appContext, info, CODE_AUDIO_OPEN, "record", openFailure);
            result.error("audio", "the microphone could not be opened",
                    Collections.singletonMap("code", CODE_AUDIO_OPEN));
            return;
        }
        // Stored only after a successful open, so stopSession and cancelRecorder never see a
        // recorder that failed to open.
        pcmRecorder = (PcmRecorder) box.value;
        recorderToken = token;
        result.success(null);
    }
}
