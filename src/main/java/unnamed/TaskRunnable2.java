/*
 * Runs one of many deferred actions, picked by the integer opcode, on whatever thread or handler
 * the instance is given to; the self and arg slots are untyped and are cast to the types each case
 * expects, so a caller must pair every opcode with matching objects or a ClassCastException is
 * thrown when it runs. Several cases chain through this same class: the audio loop (0) posts its
 * outcome as opcode 1, and RuntimeManager background work (14, 15, 16) posts results back to its
 * main handler as opcodes 24, 17 or 18, and 25. The remaining cases forward to a listener or
 * callback, publish status, or discard overlays and dialogs only while they are still current.
 */
package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;

import io.github.taldafen.dsh_app.phone.background.BackgroundPreviewState;
import io.github.taldafen.dsh_app.phone.background.PrivilegedDisplayCore;
import io.github.taldafen.dsh_app.phone.background.PrivilegedKeepJob;
import io.github.taldafen.dsh_app.update.privileged.SelfUpdateShizuku;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskRunnable2 implements Runnable {
    // Selects which deferred action this runnable performs.
    public final int opcode;
    /**
     * Receiver of the action; its runtime type depends entirely on the opcode.
     */
    public final Object self;
    /**
     * Second operand; may legitimately be null, for example the error in case 1 or the plugin set
     * in case 27.
     */
    public final Object arg;

    /**
     * Does no checking; a wrong pairing of opcode and object types only fails inside run().
     */
    public TaskRunnable2(Object self, Object arg, int opcode) {
        this.opcode = opcode;
        this.self = self;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                // Streams queued PCM chunks into the AudioTrack until the end-of-stream marker, a
                // stop request or a write error; it blocks in poll and sleep for the whole stream
                // and reports the outcome on the player's handler as opcode 1.
                AudioStreamPlayer audioStreamPlayer = (AudioStreamPlayer) this.self;
                AudioTrack audioTrack = (AudioTrack) this.arg;
                // Level window in bytes; at 48000 Hz this is 48000*80/1000 = 3840 bytes, which the
                // code counts as 1920 frames because it treats two bytes as one frame.
                byte[] levelBuffer = new byte[((audioStreamPlayer.sampleRate * 80) / 1000)];
                String error = null;
                long framesWritten = 0;
                int levelFill = 0;
                Byte carry = null;
                try {
                    while (!audioStreamPlayer.stopped) {
                        // The 200 ms timeout makes the stopped flag get rechecked even while the
                        // queue stays empty.
                        byte[] chunk = (byte[]) audioStreamPlayer.chunkQueue.poll(200, TimeUnit.MILLISECONDS);
                        if (chunk == null) {
                            continue;
                        }
                        // The marker is matched by identity, so only the shared EMPTY_CHUNK
                        // instance ends the stream; any other zero-length array ends up skipped at
                        // the length check.
                        if (chunk == AudioStreamPlayer.EMPTY_CHUNK) {
                            break;
                        }
                        // The shared position counter drops by the chunk's raw size as it leaves
                        // the queue, before any carried byte is prepended.
                        audioStreamPlayer.position.addAndGet(-((long) chunk.length));
                        // An odd trailing byte is held back and prepended to the next chunk to keep 16-bit samples aligned.
                        if (carry != null) {
                            // Builds an array one longer than the chunk with the carried byte at
                            // index 0, then the chunk's bytes are copied in after it.
                            byte[] copyOf = Arrays.copyOf(new byte[]{carry.byteValue()}, chunk.length + 1);
                            System.arraycopy(chunk, 0, copyOf, 1, chunk.length);
                            chunk = copyOf;
                        }
                        // Clearing the lowest bit rounds down to an even count: a 7-byte chunk
                        // plays 6 bytes and keeps chunk[6] as the next carry.
                        int length = chunk.length & -2;
                        carry = length < chunk.length ? Byte.valueOf(chunk[chunk.length - 1]) : null;
                        // A chunk that is one byte long after carrying yields nothing to play; its
                        // byte waits for the next chunk.
                        if (length == 0) {
                            continue;
                        }
                        // The muted flag is set once playback has started: the first playable
                        // chunk starts the track and posts the opcode-4 SwitchRunnable exactly
                        // once per stream.
                        if (!audioStreamPlayer.muted) {
                            audioTrack.play();
                            audioStreamPlayer.muted = true;
                            audioStreamPlayer.handler.post(new SwitchRunnable(4, audioStreamPlayer));
                        }
                        int offset = 0;
                        while (offset < length && !audioStreamPlayer.stopped) {
                            // A write may accept fewer bytes than offered, so the loop resumes
                            // from the advanced offset.
                            int written = audioTrack.write(chunk, offset, length - offset);
                            // A negative result is an AudioTrack error code; it is kept as the
                            // error text and also ends the outer loop below.
                            if (written < 0) {
                                error = "write " + written;
                                break;
                            }
                            // Nothing accepted means the track buffer is full; the short sleep
                            // keeps the retry from spinning.
                            if (written == 0) {
                                Thread.sleep(5);
                            }
                            // Level metering runs only in looping mode: bytes just written fill
                            // the window and each full window is measured and reported.
                            if (audioStreamPlayer.looping) {
                                int copied = offset;
                                while (true) {
                                    int end = offset + written;
                                    if (copied >= end) {
                                        break;
                                    }
                                    // A write can straddle the window boundary, so only enough
                                    // bytes to fill the window are copied and the rest go into the
                                    // next one.
                                    int min = Math.min(levelBuffer.length - levelFill, end - copied);
                                    System.arraycopy(chunk, copied, levelBuffer, levelFill, min);
                                    levelFill += min;
                                    copied += min;
                                    if (levelFill == levelBuffer.length) {
                                        double computeLoudness = AudioStreamPlayer.computeLoudness(levelBuffer, levelFill);
                                        // Frames still ahead of the playback head before this level becomes audible
                                        long pendingFrames = (copied - offset) / 2 + framesWritten - audioTrack.getPlaybackHeadPosition();
                                        // The head may already be past these frames, so the delay
                                        // is clamped to zero rather than negative.
                                        if (pendingFrames < 0) {
                                            pendingFrames = 0;
                                        }
                                        audioStreamPlayer.handler.postDelayed(new PeakLevelReporter(audioStreamPlayer, computeLoudness), (pendingFrames * 1000) / audioStreamPlayer.sampleRate);
                                        levelFill = 0;
                                    }
                                }
                            }
                            // Frames are counted as half the bytes accepted, matching the
                            // two-bytes-per-frame rule used for the level delay.
                            framesWritten += (long) (written / 2);
                            offset += written;
                        }
                        if (error != null) {
                            break;
                        }
                    }
                    // After a normal end of a stream that actually started, bufferCount bytes of
                    // silence are written to push the tail through the track, then the loop waits
                    // for playback to reach the last frame.
                    if (!audioStreamPlayer.stopped && error == null && audioStreamPlayer.muted) {
                        byte[] silence = new byte[audioStreamPlayer.bufferCount];
                        int silenceOffset = 0;
                        while (silenceOffset < silence.length && !audioStreamPlayer.stopped) {
                            int written = audioTrack.write(silence, silenceOffset, silence.length - silenceOffset);
                            if (written <= 0) {
                                break;
                            }
                            silenceOffset += written;
                        }
                        // The deadline is the stream's full play time plus 1500 ms, in
                        // nanoseconds; 96000 frames at 48000 Hz gives 2000 + 1500 = 3500 ms.
                        long deadline = System.nanoTime() + ((((framesWritten * 1000) / audioStreamPlayer.sampleRate) + 1500) * 1000000);
                        // The head position is an int that wraps, so it is masked to its unsigned
                        // 32-bit value before comparing with the frame count.
                        while (!audioStreamPlayer.stopped && (((long) audioTrack.getPlaybackHeadPosition()) & 4294967295L) < framesWritten && System.nanoTime() < deadline) {
                            Thread.sleep(20);
                        }
                    }
                } catch (InterruptedException interrupted) {
                    // Treating an interrupt as a stop makes opcode 1 report "stopped" rather than
                    // "error".
                    audioStreamPlayer.stopped = true;
                } catch (RuntimeException failure) {
                    // Only the exception's simple class name is kept as the error; opcode 1 then
                    // reports "error".
                    error = failure.getClass().getSimpleName();
                } finally {
                    // Stop and release sit in separate try blocks so a failing stop still lets the
                    // track be released; both failures are recorded, not thrown.
                    try {
                        audioTrack.stop();
                    } catch (Throwable stopFailure) {
                        Failures.record(stopFailure);
                    }
                    try {
                        audioTrack.release();
                    } catch (Throwable releaseFailure) {
                        Failures.record(releaseFailure);
                    }
                    audioStreamPlayer.track = null;
                }
                // The error is null on a clean finish or a stop; the listener is told the outcome
                // on the handler thread.
                audioStreamPlayer.handler.post(new TaskRunnable2(audioStreamPlayer, error, 1));
                return;
            }
            case 1: {
                AudioStreamPlayer audioStreamPlayer2 = (AudioStreamPlayer) this.self;
                String error = (String) this.arg;
                // Precedence is stopped, then error, then done; the error text itself is not
                // forwarded, only the event name.
                boolean stopped = audioStreamPlayer2.stopped;
                StatusSink listener = audioStreamPlayer2.listener;
                if (stopped) {
                    PlaybackEvents.send(listener.player, audioStreamPlayer2, "stopped");
                } else if (error != null) {
                    PlaybackEvents.send(listener.player, audioStreamPlayer2, "error");
                } else {
                    PlaybackEvents.send(listener.player, audioStreamPlayer2, "done");
                }
                return;
            }
            case 2: {
                // Hides the overlay only if this request is still the active one or still the one
                // mapped to the view, so a request already replaced is not hidden; the overlay is
                // refreshed either way.
                OverlayRequest overlayRequest = (OverlayRequest) this.self;
                View view = (View) this.arg;
                if (ObjectChecks.areEqual(PetOverlayController.petSlot, overlayRequest)) {
                    PetOverlayController.hidePet();
                } else if (ObjectChecks.areEqual(PetOverlayController.requestsByView.get(view), overlayRequest)) {
                    PetOverlayController.hideFor(view);
                }
                PetOverlayController.refreshOverlay();
                return;
            }
            case 3: {
                // Resolves a screenshot from the directory and name and clears every screenshot in
                // its parent directory; nothing is deleted when resolution fails or there is no
                // parent, and any exception is recorded instead of rethrown.
                File file = (File) this.self;
                String name = (String) this.arg;
                Object outcome = null;
                try {
                    File resolved = ScreenshotCache.resolveScreenshot(file, name);
                    if (resolved != null) {
                        File parentFile = resolved.getParentFile();
                        if (parentFile != null) {
                            ScreenshotCache.deleteScreenshotsIn(parentFile);
                            outcome = Unit.INSTANCE;
                        }
                    }
                } catch (Throwable failure) {
                    Failures.record(failure);
                }
                return;
            }
            case 4: {
                // The capture is given the application context derived from the supplied one, not
                // the supplied context itself.
                Context context = (Context) this.self;
                ContinuationHandler continuationHandler = (ContinuationHandler) this.arg;
                Context applicationContext = context.getApplicationContext();
                PetScreenshots.launch(applicationContext, continuationHandler);
                return;
            }
            case 5: {
                // Renders the bubble on the thread running this task, then hands the frame to the
                // pack's handler as TaskRunnable4 opcode 23.
                PetPack petPack = (PetPack) this.self;
                ShownBubble shownBubble = (ShownBubble) this.arg;
                BitmapFrame frame = petPack.renderBubble(shownBubble);
                petPack.handler.post(new TaskRunnable4(petPack, shownBubble, frame, 23));
                return;
            }
            case 6: {
                // Publishes a status map to every listener; with no listeners nothing is read or
                // scheduled.
                PhoneController phoneController = (PhoneController) this.self;
                LinkedHashMap status = (LinkedHashMap) this.arg;
                CopyOnWriteArraySet copyOnWriteArraySet = phoneController.statusListeners;
                if (!copyOnWriteArraySet.isEmpty()) {
                    // The limit in effect now, compared against the limit written into the status
                    // map.
                    int configuredParallelLimit$android_app_arm64Release = phoneController.backgroundControl.configuredParallelLimit$android_app_arm64Release();
                    Object backgroundValue = status.get("background");
                    Map background = backgroundValue instanceof Map ? (Map) backgroundValue : null;
                    Map published = status;
                    if (background != null) {
                        Object parallelismValue = background.get("parallelism");
                        Map parallelism = parallelismValue instanceof Map ? (Map) parallelismValue : null;
                        if (parallelism != null) {
                            Object limitValue = parallelism.get("configuredLimit");
                            Integer num = limitValue instanceof Integer ? (Integer) limitValue : null;
                            // A stale configured limit is dropped from the published status and a fresh broadcast is scheduled.
                            if (num != null && num.intValue() != configuredParallelLimit$android_app_arm64Release) {
                                Map trimmed = MapFactory.withoutKey(background, "parallelism");
                                if (status.isEmpty()) {
                                    published = Collections.singletonMap("background", trimmed);
                                } else {
                                    LinkedHashMap linkedHashMap = new LinkedHashMap(status);
                                    linkedHashMap.put("background", trimmed);
                                    published = linkedHashMap;
                                }
                            }
                        }
                    }
                    // The set's iterator walks a snapshot, and each listener runs in its own try,
                    // so one failing listener neither stops the others nor escapes run().
                    for (Function1 statusListener : (CopyOnWriteArraySet<Function1>) copyOnWriteArraySet) {
                        try {
                            statusListener.invoke(published);
                        } catch (Throwable failure) {
                            Failures.record(failure);
                        }
                    }
                    // Identity comparison: only when a trimmed copy was published is DelayedTask
                    // opcode 11 queued on the scheduler.
                    if (published != status) {
                        phoneController.scheduler.execute(new PhoneControllerTask(phoneController, 11));
                    }
                }
                return;
            }
            case 7: {
                // Builds the status and completes the continuation with a boxed Result, success or
                // failure, so an exception in buildStatus never escapes run().
                PhoneController phoneController2 = (PhoneController) this.self;
                ContinuationCallback continuationCallback = (ContinuationCallback) this.arg;
                Object outcome;
                try {
                    outcome = phoneController2.buildStatus();
                } catch (Throwable failure) {
                    outcome = ResultFailure.create(failure);
                }
                continuationCallback.invoke(outcome);
                return;
            }
            // Cases 8 to 12 forward their two operands to a single call on the receiver, on the
            // thread running this task.
            case 8:
                ((PhoneController) this.self).grantPermission((EpochCheck) this.arg);
                return;
            case 9:
                ((EventDispatcher) this.self).dispatch((PluginEvent) this.arg);
                return;
            case 10:
                PrivilegedDisplayCore.showPreview((PrivilegedDisplayCore) this.self, (BackgroundPreviewState.Ticket) this.arg);
                return;
            case 11:
                PrivilegedKeepJob.runJob((PrivilegedKeepJob) this.self, (JobParameters) this.arg);
                return;
            case 12:
                ((FontApplier) this.self).applyTypeface((Typeface) this.arg);
                return;
            case 13: {
                // Every listener gets the same map in list order; there is no per-listener try, so
                // a throwing listener stops the rest and propagates out of run().
                Iterable listeners = (List) this.self;
                Map map = (Map) this.arg;
                for (MapListener mapListener : (Iterable<MapListener>) listeners) {
                    mapListener.onChanged(map);
                }
                return;
            }
            case 14: {
                // Reports whether a last-known-good plugin set exists: with both it and the
                // current set, the diff map is extended with available=true and the saved time
                // under "at"; otherwise available=false with the time or null; any exception gives
                // available=false with its message. The map is delivered on the main handler as
                // opcode 24.
                DshController runtimeManager = (DshController) this.self;
                Function1 resultCallback = (Function1) this.arg;
                Map result;
                try {
                    LastKnownGood lastGood = RestorePoints.loadLastKnownGood(runtimeManager.lastKnownGoodFile);
                    PluginSet current = RestorePoints.readCurrent(runtimeManager.installInfo().dataDir);
                    if (lastGood != null && current != null) {
                        Map diff = SetDiffer.diff((PluginSet) lastGood.holder, current).toMap();
                        EventEntry[] eventEntryArr = new EventEntry[2];
                        eventEntryArr[0] = new EventEntry("available", Boolean.TRUE);
                        eventEntryArr[1] = new EventEntry("at", lastGood.nextId);
                        result = MapFactory.plus(diff, MapFactory.of(eventEntryArr));
                    } else {
                        Object at = null;
                        if (lastGood != null) {
                            at = lastGood.nextId;
                        }
                        result = MapFactory.of(new EventEntry("available", Boolean.FALSE), new EventEntry("at", at));
                    }
                } catch (Exception e) {
                    result = MapFactory.of(new EventEntry("available", Boolean.FALSE), new EventEntry("error", e.getMessage()));
                }
                runtimeManager.mainHandler.post(new TaskRunnable2(resultCallback, result, 24));
                return;
            }
            case 15: {
                // Restores the last-known-good plugin set; ensureStartable runs first and may
                // throw. Every failure, including the missing restore point, is caught as a
                // Throwable, logged and passed to the callback as opcode 18, while success goes
                // out as opcode 17.
                DshController runtimeManager2 = (DshController) this.self;
                Handler handler = runtimeManager2.mainHandler;
                Function2 valueCallback = (Function2) this.arg;
                try {
                    runtimeManager2.ensureStartable(true);
                    Context context2 = runtimeManager2.context;
                    LastKnownGood lastGood = RestorePoints.loadLastKnownGood(runtimeManager2.lastKnownGoodFile);
                    if (lastGood == null) {
                        throw new IllegalStateException(ResourceUtils.getString(context2, 2131624347));
                    }
                    RestoreResult restored = RestorePoints.restore(runtimeManager2.installInfo().dataDir, (PluginSet) lastGood.holder, LogFormatter.defaultOptions(), ResourceUtils.getString(context2, 2131624345), ResourceUtils.getString(context2, 2131624344));
                    // The restore point's nextId holds the time it was saved and is formatted in
                    // the default time zone.
                    long savedAt = lastGood.nextId;
                    TimeZone timeZone = TimeZone.getDefault();
                    String when = LogFormatter.formatTime(savedAt, timeZone);
                    List disabled = restored.disabled;
                    ArrayList enabled = restored.enabled;
                    String layer = restored.settingsRestored ? "restored" : "unchanged";
                    // E.g. "[dsh-app] restored the last good plugin set from <time>: disabled [a],
                    // enabled [b], settings layer unchanged".
                    String message = "[dsh-app] restored the last good plugin set from " + when + ": disabled " + disabled + ", enabled " + enabled + ", settings layer " + layer;
                    runtimeManager2.log(message, "system", message);
                    handler.post(new TaskRunnable2(valueCallback, restored, 17));
                } catch (Throwable failure) {
                    String message2 = "[dsh-app] restoring the last good plugin set failed: " + failure.getMessage();
                    runtimeManager2.log(message2, "system", message2);
                    handler.post(new TaskRunnable2(valueCallback, failure, 18));
                }
                return;
            }
            case 16: {
                // Scans backups and turns each Diagnostic into a map of path, kind and detail; on
                // an Exception Search.INSTANCE is delivered instead of a list. Either way the
                // result reaches the callback on the main handler as opcode 25.
                DshController runtimeManager3 = (DshController) this.self;
                Function1 resultCallback2 = (Function1) this.arg;
                Object entries;
                try {
                    ArrayList<Diagnostic> diagnostics = LogFormatter.scanBackups(runtimeManager3.installInfo().dataDir, ResourceUtils.getString(runtimeManager3.context, 2131624349), new IndexedCallback(runtimeManager3, 6));
                    ArrayList arrayList = new ArrayList(CollectionCopier.capacityFor(diagnostics));
                    entries = arrayList;
                    for (Diagnostic diagnostic : diagnostics) {
                        arrayList.add(MapFactory.of(new EventEntry("path", diagnostic.path), new EventEntry("kind", diagnostic.kind), new EventEntry("detail", diagnostic.detail)));
                    }
                } catch (Exception e) {
                    entries = EmptyList.INSTANCE;
                }
                runtimeManager3.mainHandler.post(new TaskRunnable2(resultCallback2, entries, 25));
                return;
            }
            // Cases 17 and 18 split a restore outcome into value-or-error form: a summary with a
            // null error, or a null value with the failure.
            case 17:
                ((Function2) this.self).invoke(((RestoreResult) this.arg).summary(), null);
                return;
            case 18:
                ((Function2) this.self).invoke(null, (Throwable) this.arg);
                return;
            // Converts pairs of strings into a list of maps with keys "from" and "to", in the
            // original order, and delivers it with a null error.
            case 19: {
                Function2 valueCallback2 = (Function2) this.self;
                ArrayList renames = (ArrayList) this.arg;
                ArrayList arrayList3 = new ArrayList(CollectionCopier.capacityFor(renames));
                for (Object item : renames) {
                    EventEntry eventEntry = (EventEntry) item;
                    String from = (String) eventEntry.first;
                    String to = (String) eventEntry.second;
                    arrayList3.add(MapFactory.of(new EventEntry("from", from), new EventEntry("to", to)));
                }
                valueCallback2.invoke(arrayList3, null);
                return;
            }
            case 20:
                ((Function2) this.self).invoke(null, (Throwable) this.arg);
                return;
            // Runs under the manager's monitor and acts only if the launcher is still the
            // manager's current process, so a failure from a launcher that has since been replaced
            // is ignored.
            case 21: {
                DshController runtimeManager4 = (DshController) this.self;
                WebEngineLauncher webEngineLauncher = (WebEngineLauncher) this.arg;
                synchronized (runtimeManager4) {
                    if (webEngineLauncher == runtimeManager4.process) {
                        PluginStatus pluginStatus = webEngineLauncher.launchStatus;
                        // Marks the launch status failed before failStart runs with the launcher's
                        // stored start error.
                        pluginStatus.state = "startFailed";
                        runtimeManager4.failStart(webEngineLauncher.startError, false);
                    }
                }
                return;
            }
            // Cases 22 to 26 deliver an already computed value or failure to a callback on the
            // thread running this task.
            case 22:
                ((Function1) this.self).invoke((Throwable) this.arg);
                return;
            case 23:
                ((Function1) this.self).invoke((Throwable) this.arg);
                return;
            case 24:
                ((Function1) this.self).invoke((Map) this.arg);
                return;
            case 25:
                ((Function1) this.self).invoke((List) this.arg);
                return;
            case 26:
                ((ContinuationHandler) this.self).invoke((Throwable) this.arg);
                return;
            case 27: {
                // Records a non-null plugin set as the last good one through IndexedCallback
                // opcode 9 and logs it; a null set is skipped without logging, and an exception is
                // logged instead of thrown.
                PluginSet pluginSet = (PluginSet) this.self;
                DshController runtimeManager5 = (DshController) this.arg;
                try {
                    IndexedCallback indexedCallback = new IndexedCallback(runtimeManager5, 9);
                    if (pluginSet != null) {
                        indexedCallback.invoke(pluginSet);
                        runtimeManager5.log("[dsh-app] DSH has been up for 2 minutes; recorded its plugin set as the last good one", "system", "[dsh-app] DSH has been up for 2 minutes; recorded its plugin set as the last good one");
                    }
                } catch (Exception e) {
                    String message3 = "[dsh-app] could not record the last good plugin set: " + e.getMessage();
                    runtimeManager5.log(message3, "system", message3);
                }
                return;
            }
            case 28: {
                // Dismisses the dialog only if it is still the active one; the active reference is
                // cleared first, so it no longer points at this dialog while dismiss runs.
                Completion dialogRef = (Completion) this.self;
                BaseConfig baseConfig = (BaseConfig) this.arg;
                DialogState dialogState = (DialogState) dialogRef.value;
                if (dialogState != null && (DialogState) baseConfig.pending == dialogState) {
                    baseConfig.pending = null;
                    Dialog dialog = dialogState.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return;
            }
            // Every opcode outside 0 to 28, including negative ones, lands here and starts the SDK
            // call with the given thunk.
            default:
                // SelfUpdateShizuku's sdkAsync body: the block runs, and a failure is only logged.
                try {
                    ((Thunk) this.arg).invoke();
                } catch (Throwable failure) {
                    Logger.reportFailure(failure);
                }
                return;
        }
    }
}
