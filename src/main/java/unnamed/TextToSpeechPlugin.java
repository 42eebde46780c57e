/*
 * Handles method-channel calls that drive Android text-to-speech and a file-based audio player.
 * onAttachedToEngine must run first, since it stores the context and registers this handler. The
 * engine is created lazily by "ready", whose replies are parked in pendingCalls with their
 * requested language while initStatus is still null. "speak" needs a successful init, and
 * currentUtteranceId tracks which utterance or clip is current so a replaced one can be reported
 * as stopped on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;

public final class TextToSpeechPlugin implements EngineAttachable, MethodCallHandler {
    public MethodChannel channel;
    public Context context;
    /**
     * Id of the utterance or file currently playing; set by play, cleared by stop or by a failed
     * play.
     */
    public String currentUtteranceId;
    /**
     * Null until the engine reports its init result; 0 is TextToSpeech.SUCCESS and -1 is ERROR.
     */
    public Integer initStatus;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AudioFilePlayer player;
    public final ArrayList pendingCalls = new ArrayList();
    public final TtsProgressListener utteranceListener = new TtsProgressListener(this);
    public TextToSpeech tts;

    public static void sendEvent(TextToSpeechPlugin plugin, String event, String utteranceId) {
        // Posting to the main-looper handler makes the event run on the main thread whatever
        // thread calls this.
        plugin.mainHandler.post(new SpeechEventRunnable(plugin, event, utteranceId, null, null));
    }

    public final boolean trySetLanguage(TextToSpeech textToSpeech, String str) {
        Integer num = this.initStatus;
        // Only a successful init (status 0) allows a language change; null or error yields false.
        if (num == null || num.intValue() != 0) {
            return false;
        }
        Object objResult;
        try {
            Locale locale = Locale.forLanguageTag(str);
            // Negative results from isLanguageAvailable or setLanguage mean missing data or no
            // support; the && skips setLanguage once availability is negative.
            objResult = Boolean.valueOf(textToSpeech.isLanguageAvailable(locale) >= 0 && textToSpeech.setLanguage(locale) >= 0);
        } catch (Throwable th) {
            // Any throwable, e.g. from the engine, becomes a failure result that maps to false
            // below.
            objResult = ResultKt.createFailure(th);
        }
        if (objResult instanceof Result.Failure) {
            objResult = Boolean.FALSE;
        }
        return ((Boolean) objResult).booleanValue();
    }

    @Override // unnamed.EngineAttachable
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        flutterPluginBinding.getClass();
        Context applicationContext = flutterPluginBinding.applicationContext;
        applicationContext.getClass();
        this.context = applicationContext;
        MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.binaryMessenger, "dsh/companion_voice");
        methodChannel.setMethodCallHandler(this);
        this.channel = methodChannel;
    }

    @Override // unnamed.MethodCallListener
    public final void onMethodCall(MethodCall call, MethodResult r) {
        call.getClass();
        String str = call.method;
        switch (str) {
            case "ready":
                String str2 = (String) call.argument("language");
                if (str2 == null) {
                    str2 = "";
                }
                String str3 = str2;
                Integer num = this.initStatus;
                // A failed earlier init (-1) is discarded so this call creates a new engine and
                // retries.
                if (num != null && num.intValue() == -1) {
                    TextToSpeech textToSpeech = this.tts;
                    if (textToSpeech != null) {
                        textToSpeech.shutdown();
                    }
                    this.tts = null;
                    this.initStatus = null;
                }
                TextToSpeech textToSpeech2 = this.tts;
                // With init finished the reply is immediate; otherwise the call waits in
                // pendingCalls.
                if (textToSpeech2 != null && this.initStatus != null) {
                    ((ChannelReply) r).success(Boolean.valueOf(trySetLanguage(textToSpeech2, str3)));
                    return;
                }
                this.pendingCalls.add(new EventEntry(str3, r));
                // If an engine already exists here its init is still pending, so no second engine
                // is created.
                if (textToSpeech2 != null) {
                    return;
                }
                Context context2 = this.context;
                if (context2 == null) {
                    // context is set only in onAttachedToEngine, so calls before attachment fail
                    // here.
                    Checks.failUninitialized("context");
                    throw null;
                }
                this.tts = new TextToSpeech(context2, new TtsInitListener(this));
                return;
            case "speak":
                // speak replies false unless the engine exists and init succeeded.
                TextToSpeech textToSpeech3 = this.tts;
                if (textToSpeech3 != null) {
                    boolean z = true;
                    Integer num2 = this.initStatus;
                    if (num2 != null && num2.intValue() == 0) {
                        // This argument becomes the utterance id passed to speak.
                        String str4 = (String) call.argument("");
                        if (str4 == null) {
                            ((ChannelReply) r).success(Boolean.FALSE);
                            return;
                        }
                        String str5 = (String) call.argument("text");
                        if (str5 == null) {
                            ((ChannelReply) r).success(Boolean.FALSE);
                            return;
                        }
                        Double d = (Double) call.argument("rate");
                        // A missing rate or pitch resets it to 1.0, the normal value, rather than
                        // keeping the previous setting.
                        textToSpeech3.setSpeechRate(d != null ? (float) d.doubleValue() : 1.0f);
                        Double d2 = (Double) call.argument("pitch");
                        textToSpeech3.setPitch(d2 != null ? (float) d2.doubleValue() : 1.0f);
                        // 1 queues after current speech, 0 flushes it
                        int queueMode = 1;
                        if (Checks.areEqual(call.argument("flush"), Boolean.TRUE)) {
                            queueMode = 0;
                        }
                        // speak returns 0 (SUCCESS) when the utterance was queued; any other value
                        // answers false.
                        if (textToSpeech3.speak(str5, queueMode, new Bundle(), str4) != 0) {
                            z = false;
                        }
                        ((ChannelReply) r).success(Boolean.valueOf(z));
                        return;
                    }
                }
                ((ChannelReply) r).success(Boolean.FALSE);
                return;
            case "stop":
                TextToSpeech textToSpeech4 = this.tts;
                if (textToSpeech4 != null) {
                    textToSpeech4.stop();
                }
                // stop sends no stopped event; it only clears the id so a later play does not
                // report it.
                this.currentUtteranceId = null;
                AudioFilePlayer audioFilePlayer2 = this.player;
                if (audioFilePlayer2 != null) {
                    audioFilePlayer2.stop();
                }
                ((ChannelReply) r).success(null);
                return;
            case "play":
                String str6 = (String) call.argument("");
                if (str6 == null) {
                    ((ChannelReply) r).success(Boolean.FALSE);
                    return;
                }
                String str7 = (String) call.argument("path");
                if (str7 == null) {
                    ((ChannelReply) r).success(Boolean.FALSE);
                    return;
                }
                File file = new File(str7);
                // A path that does not exist or names a directory answers false.
                if (!file.isFile()) {
                    ((ChannelReply) r).success(Boolean.FALSE);
                    return;
                }
                AudioFilePlayer audioFilePlayer3 = this.player;
                if (audioFilePlayer3 == null) {
                    Object playerDefaults = AudioFilePlayer.DEFAULT;
                    Context context3 = this.context;
                    if (context3 == null) {
                        Checks.failUninitialized("context");
                        throw null;
                    }
                    // The player is created once and reused by later play calls.
                    audioFilePlayer3 = new AudioFilePlayer(context3, new PlayerCallback(19, this));
                    this.player = audioFilePlayer3;
                }
                String str8 = this.currentUtteranceId;
                // The utterance being replaced is reported as stopped before the new id takes
                // over.
                if (str8 != null) {
                    sendEvent(this, "stopped", str8);
                }
                this.currentUtteranceId = str6;
                boolean zPlay = audioFilePlayer3.play(file);
                // Clearing the id on a failed start keeps a later play from reporting the failed
                // clip as stopped.
                if (!zPlay) {
                    this.currentUtteranceId = null;
                }
                ((ChannelReply) r).success(Boolean.valueOf(zPlay));
                return;
            default:
                ((ChannelReply) r).notImplemented();
                return;
        }
    }
}
