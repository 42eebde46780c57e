/*
 * A Runnable that picks a task by integer code and casts its data object to the type that task
 * expects. Codes 0 to 7 are one-step teardown actions: stopping an audio stream player, disposing
 * registry entries, counting down a latch, closing, quitting a handler thread or shutting down an
 * executor. Any other code runs a microphone capture loop on a PcmRecorder. A code paired with the
 * wrong kind of object fails with ClassCastException. Every throwable passes through sneakyThrow,
 * so checked exceptions such as InterruptedException reach the caller without being wrapped.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.HandlerThread;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.conscrypt.metrics.StatsLogImpl;
import org.webrtc.VideoFileRenderer;

/**
 * A Runnable that performs one of several fixed tasks on the object it was given,
 * selected by an operation code.
 */
public final class TaskRunnable implements Runnable {

    /** The code for the operation to perform. */
    public final int operation;

    /** The object the operation works on. */
    public final Object data;

    /**
     * Creates a new TaskRunnable with the specified operation and data.
     *
     * @param operation An integer code specifying which action to perform.
     * @param data The object the operation works on.
     */
    public TaskRunnable(int operation, Object data) {
        this.operation = operation;
        this.data = data;
    }

    /**
     * Executes the assigned operation.
     *
     * <p>Any exception thrown by the operation, checked or not, is rethrown.</p>
     */
    @Override
    public final void run() {
        try {
            switch (operation) {
                case 0:
                    AudioPlayer audioPlayer = (AudioPlayer) data;
                    AudioStreamPlayer audioStreamPlayer = audioPlayer.streamPlayer;
                    if (audioStreamPlayer != null) {
                        // A player that has already stopped is treated as absent, so stop is
                        // called only on one that is still running.
                        if (audioStreamPlayer.stopped) {
                            audioStreamPlayer = null;
                        }
                        if (audioStreamPlayer != null) {
                            audioStreamPlayer.stop();
                        }
                    }
                    return;
                case 1:
                    StatsLogImpl.writePending((StatsLogImpl) data);
                    return;
                case 2:
                    Registry registry = (Registry) data;
                    Map entries = registry.entries;
                    // A null entries map means there is nothing to dispose.
                    if (entries != null) {
                        for (Object obj : entries.values()) {
                            ((RegistryEntry) obj).dispose();
                        }
                    }
                    return;
                case 3:
                    ((CountDownLatch) data).countDown();
                    return;
                case 4:
                    ((AutoCloseable) data).close();
                    return;
                case 5:
                    HandlerThread handlerThread = (HandlerThread) data;
                    handlerThread.quit();
                    // Waits at most 1000 ms, so the thread may still be alive when this returns.
                    handlerThread.join(1000L);
                    return;
                case 6:
                    ExecutorService executorService = (ExecutorService) data;
                    executorService.shutdownNow();
                    // The boolean result is ignored, so tasks may still be running after the
                    // one-second wait.
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                case 7:
                    VideoFileRenderer.closeOutputFile((VideoFileRenderer) data);
                    return;
                // Handles every code outside 0 to 7, negative codes included.
                default:
                    // Records 16-bit PCM until stopped or the duration limit is reached, reports the
                    // input level, and hands 20 ms frames resampled to 16 kHz to a "dictation" sink.
                    PcmRecorder pcmRecorder = (PcmRecorder) data;
                    AudioRecord audioRecord = pcmRecorder.audioRecord;
                    if (audioRecord != null) {
                        // i / 1000 is the number of samples in 60 ms; at 48000 Hz that is 2880
                        // samples, or 5760 bytes.
                        int i = 60 * pcmRecorder.sampleRate;
                        short[] readBuffer = new short[i / 1000];
                        ByteBuffer pcmBytes = ByteBuffer.allocate((i / 1000) * 2).order(ByteOrder.LITTLE_ENDIAN);

                        int sampleRate = pcmRecorder.sampleRate;
                        // The limit is counted in samples, and the cast makes the multiplication
                        // run in long; 60 s at 48000 Hz gives 2,880,000.
                        long limit = (long) pcmRecorder.maxDurationSeconds * sampleRate;
                        long total = 0;
                        // The number of samples in 20 ms: 960 at 48000 Hz. The 320 below is 20 ms
                        // at 16 kHz.
                        int frameSize = sampleRate / 50;
                        short[] frame = new short[frameSize];
                        short[] resampled = new short[320];
                        int frameFill = 0;
                        CacheEntry lastSink = null;
                        while (true) {
                            if (!pcmRecorder.recording) {
                                break;
                            }
                            // The sink is looked up again on every pass and used only if it is
                            // named "dictation".
                            CacheEntry sink = SinkHolder.defaultSink;
                            if (sink == null || !sink.name.equals("dictation")) {
                                sink = null;
                            }
                            String message = "Could not read microphone";
                            int read;
                            try {
                                read = audioRecord.read(readBuffer, 0, i / 1000);
                            } catch (RuntimeException e) {
                                // A runtime failure inside read is reported as an IOException
                                // through fail, and the loop ends.
                                pcmRecorder.fail(new IOException(message, e));
                                break;
                            }
                            // This check runs again after the blocking read, so a stop that comes
                            // during the read ends the task without writing, delivering or
                            // reporting that data.
                            if (!pcmRecorder.recording) {
                                return;
                            }
                            if (read < 0) {
                                pcmRecorder.fail(new IOException("Could not read microphone (" + read + ")"));
                                break;
                            } else if (read != 0) {
                                // Clips the chunk to the samples still allowed: with limit
                                // 2,880,000, total 2,878,000 and read 2880, count is 2000.
                                int count = (int) Math.min(read, limit - total);
                                ((Buffer) pcmBytes).clear();
                                double sumSquares = 0.0d;
                                for (int n = 0; n < count; n++) {
                                    short s = readBuffer[n];
                                    pcmBytes.putShort(s);
                                    // s * s is an int product; its largest value, 32768 squared,
                                    // still fits.
                                    sumSquares += s * s;
                                }
                                synchronized (pcmRecorder.pcmOutput) {
                                    // Only count * 2 bytes are written, because the array can
                                    // still hold bytes left over from a longer earlier chunk.
                                    pcmRecorder.pcmOutput.write(pcmBytes.array(), 0, count * 2);
                                    Unit unit = Unit.INSTANCE;
                                }
                                // When the sink changes, including to or from null, the partial
                                // frame is dropped, so one frame never mixes samples meant for two
                                // sinks.
                                if (sink != lastSink) {
                                    lastSink = sink;
                                    frameFill = 0;
                                }
                                if (sink != null) {
                                    int offset = 0;
                                    while (offset < count) {
                                        // take fills at most the rest of the frame: with frameFill
                                        // 800 and frameSize 960, the first take is 160, and each
                                        // later take is up to 960.
                                        int take = Math.min(count - offset, frameSize - frameFill);
                                        int next = offset + take;
                                        System.arraycopy(readBuffer, offset, frame, frameFill, next - offset);
                                        frameFill += take;
                                        if (frameFill == frameSize) {
                                            // Average the source samples that fall into each 16 kHz slot.
                                            for (int out = 0; out < 320; out++) {
                                                // At 48000 Hz slot out averages source samples 3*out
                                                // to 3*out+2; at 44100 Hz slot 0 covers samples 0 to
                                                // 1 and slot 1 covers 2 to 4.
                                                int from = out * sampleRate / 16000;
                                                int to = (out + 1) * sampleRate / 16000;
                                                int sum = 0;
                                                for (int n = from; n < to; n++) {
                                                    sum += frame[n];
                                                }
                                                // Integer division truncates the average toward
                                                // zero.
                                                resampled[out] = (short) (sum / (to - from));
                                            }
                                            FrameContext frameContext = pcmRecorder.frameContext;
                                            CacheEntry currentSink = SinkHolder.defaultSink;
                                            // The frame is delivered only if the default sink is
                                            // still the one chosen at the start of this pass;
                                            // otherwise it is dropped, but frameFill is still
                                            // reset.
                                            if (currentSink == sink) {
                                                byte[] bytes = new byte[resampled.length * 2];
                                                int length = resampled.length;
                                                for (int idx = 0; idx < length; idx++) {
                                                    short sample = resampled[idx];
                                                    // Bytes are written little-endian, low byte first:
                                                    // sample 258 becomes 2, 1.
                                                    bytes[idx * 2] = (byte) sample;
                                                    bytes[(idx * 2) + 1] = (byte) (sample >> 8);
                                                }
                                                sink.payload.deliver(sink, bytes, frameContext);
                                            }
                                            Unit unit2 = Unit.INSTANCE;
                                            frameFill = 0;
                                        }
                                        offset = next;
                                    }
                                }
                                // total counts only the samples kept after clipping, so it never
                                // goes past limit.
                                total += count;
                                LevelCallback levelCallback = pcmRecorder.levelCallback;
                                double level = 0.0d;
                                if (count > 0) {
                                    // The RMS is scaled to full scale, then mapped so that -50
                                    // dBFS gives 0 and -10 dBFS gives 1: an rms of 0.1 is -20 dB,
                                    // which gives 30 / 40 = 0.75.
                                    double rms = Math.sqrt(sumSquares / count) / 32768.0d;
                                    level = rms <= 0.0d ? 0.0d : Clamp.clamp((50.0d + (Math.log10(rms) * 20.0d)) / 40.0d, 0.0d, 1.0d);
                                }
                                levelCallback.invoke(level);
                                if (total >= limit) {
                                    boolean reached;
                                    // Testing and clearing the flag under stateLock means
                                    // onLimitReached fires only when this loop is the one that
                                    // ends recording, not after a stop from elsewhere.
                                    synchronized (pcmRecorder.stateLock) {
                                        reached = pcmRecorder.recording;
                                        if (reached) {
                                            pcmRecorder.recording = false;
                                        }
                                    }
                                    if (reached) {
                                        pcmRecorder.onLimitReached.invoke();
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable th) {
            // The RuntimeException return type only lets this compile as a throw; sneakyThrow
            // itself always throws.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable escapes without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
