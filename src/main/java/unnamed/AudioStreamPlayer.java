/*
 * One streamed playback of 16-bit PCM: chunks queue up in chunkQueue (position counts the queued
 * bytes) and TaskRunnable2 kind 0 plays them into track until EMPTY_CHUNK ends the stream or stop
 * is called. muted turns true once the track has started; listener reports the stream's events.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public final class AudioStreamPlayer {
    /** The end-of-stream marker, matched by identity. */
    public static final byte[] EMPTY_CHUNK = new byte[0];

    public final String streamId;
    public final int sampleRate;
    public final int bufferCount;
    public final boolean looping;
    public final Handler handler;
    public final StatusSink listener;
    public final BlockingQueue<byte[]> chunkQueue = new LinkedBlockingQueue<>();
    public final AtomicLong position = new AtomicLong();
    public volatile boolean stopped;
    public volatile boolean muted;
    public volatile AudioTrack track;

    public AudioStreamPlayer(String streamId, int sampleRate, int bufferCount, boolean looping, Handler handler, StatusSink listener) {
        this.streamId = streamId;
        this.sampleRate = sampleRate;
        this.bufferCount = bufferCount;
        this.looping = looping;
        this.handler = handler;
        this.listener = listener;
    }

    /** Ends the stream: queued chunks are dropped and the track stops sounding at once. */
    public final void stop() {
        stopped = true;
        chunkQueue.clear();
        position.set(0);
        AudioTrack current = track;
        if (current != null) {
            try {
                current.pause();
                current.flush();
            } catch (IllegalStateException alreadyReleased) {
                // the playing thread released it meanwhile
            }
        }
    }

    /**
     * The loudness of the first length bytes (16-bit little-endian samples) from 0 to 1: the RMS
     * in dBFS mapped so that -50 dB gives 0 and -10 dB gives 1.
     */
    public static double computeLoudness(byte[] buffer, int length) {
        int samples = length / 2;
        if (samples == 0) {
            return 0.0d;
        }
        double sumSquares = 0.0d;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((buffer[i * 2] & 0xff) | (buffer[i * 2 + 1] << 8));
            sumSquares += sample * sample;
        }
        double rms = Math.sqrt(sumSquares / samples) / 32768.0d;
        return rms <= 0.0d ? 0.0d : Clamp.clamp((50.0d + (Math.log10(rms) * 20.0d)) / 40.0d, 0.0d, 1.0d);
    }
}
