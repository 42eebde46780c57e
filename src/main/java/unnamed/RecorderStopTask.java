/*
 * Stops the voice recorder off the main thread, writes the recording into the cache as a WAV file and
 * answers the "stop" call with it ({path, sampleRate, durationMs}), or with the error "audio".
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

/**
 * Stops the recorder, saves its 16-bit mono PCM as a WAV file under the cache's voice directory,
 * and answers the call on the main handler with the path, sample rate and duration. An IOException
 * while saving is reported through RecognizerDiagnostics with code 100 and answered with the
 * "audio" error.
 */
public final class RecorderStopTask implements Runnable {
    public final VoiceRecognitionPlugin plugin;
    public final RecognizerInfo info;
    public final PcmRecorder recorder;
    public final int token;
    public final MethodReply result;

    public RecorderStopTask(VoiceRecognitionPlugin plugin, RecognizerInfo info, PcmRecorder recorder, int token, MethodReply result) {
        this.plugin = plugin;
        this.info = info;
        this.recorder = recorder;
        this.token = token;
        this.result = result;
    }

    @Override
    public final void run() {
        byte[] pcm = recorder.stop();
        // The token is released right after stop and before any file work, so a failed save still
        // frees the audio session.
        AudioSessions.release(token);
        int rate = recorder.sampleRate;
        try {
            File dir = new File(plugin.appContext.getCacheDir(), "voice");
            // mkdirs runs only when the directory is missing; false then means it could not be
            // made, and the IOException takes the error path.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, "recording-" + System.currentTimeMillis() + ".wav");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(wavHeader(pcm.length, rate));
                out.write(pcm);
            }
            // Each sample is two bytes, so 32000 bytes at 16000 Hz are 16000 samples, which gives
            // 1000 ms; a rate of 0 gives 0 rather than dividing by zero.
            long durationMs = rate > 0 ? pcm.length / 2 * 1000L / rate : 0L;
            plugin.mainHandler.post(() -> result.success(MapFactory.mapOf(new EventEntry("path", file.getPath()),
                    new EventEntry("sampleRate", rate), new EventEntry("durationMs", durationMs))));
        } catch (IOException e) {
            RecognizerDiagnostics.recognizerFailure(plugin.appContext, info, 100, "stop", e);
            plugin.mainHandler.post(() -> result.error("audio", "the recording could not be saved",
                    Collections.singletonMap("code", 100)));
        }
    }

    /** The 44-byte RIFF header of 16-bit mono PCM. */
    private static byte[] wavHeader(int dataBytes, int rate) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataBytes).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataBytes);
        return header.array();
    }
}
