/*
 * Records the microphone as 16-bit mono PCM for at most maxDurationSeconds, on its own thread (the loop
 * is TaskRunnable's): keeps the whole recording, reports the input level, hands 16 kHz frames to the
 * current PCM sink, and tells its listeners when the time limit is reached, when reading fails, and when
 * the input device changes.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PcmRecorder {
    private static final int[] SAMPLE_RATES = {48000, 44100, 16000};
    public final int maxDurationSeconds;
    public final LevelCallback levelCallback;
    public final Function0 onLimitReached;
    public final SessionCallback sessionCallback;
    public final RecorderDeviceListener deviceListener;
    public final FrameContext frameContext;
    public final Object stateLock = new Object();
    public final ByteArrayOutputStream pcmOutput = new ByteArrayOutputStream();
    public volatile boolean recording;
    public AudioRecord audioRecord;
    public int sampleRate;
    public Thread thread;

    public PcmRecorder(int maxDurationSeconds, RecorderPcmListener levelCallback, RecorderTrackListener onLimitReached,
            SessionCallback sessionCallback, RecorderDeviceListener deviceListener) {
        this.maxDurationSeconds = maxDurationSeconds;
        this.levelCallback = levelCallback;
        this.onLimitReached = onLimitReached;
        this.sessionCallback = sessionCallback;
        this.deviceListener = deviceListener;
        this.frameContext = sessionCallback;
    }

    /** Opens the microphone at the first sample rate it takes and starts recording; false when it can't. */
    public final boolean open() {
        for (int rate : SAMPLE_RATES) {
            int minBuffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBuffer <= 0) {
                continue;
            }
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, rate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, rate / 5));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                continue;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                record.release();
                return false;
            }
            audioRecord = record;
            sampleRate = rate;
            record.addOnRoutingChangedListener(deviceListener, null);
            synchronized (stateLock) {
                recording = true;
            }
            thread = new Thread(new TaskRunnable(8, this), "dsh-voice-recorder");
            thread.start();
            return true;
        }
        return false;
    }

    /** Reading the microphone failed: recording ends and the session is told. */
    public final void fail(IOException error) {
        synchronized (stateLock) {
            recording = false;
        }
        sessionCallback.onFailure(error);
    }

    /** Ends recording and frees the microphone; gives back what was recorded. */
    public final byte[] stop() {
        synchronized (stateLock) {
            recording = false;
        }
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        Thread running = thread;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (record != null) {
            record.removeOnRoutingChangedListener(deviceListener);
            record.release();
        }
        synchronized (pcmOutput) {
            return pcmOutput.toByteArray();
        }
    }
}
