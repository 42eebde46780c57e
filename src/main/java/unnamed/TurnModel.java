/*
 * The neural end-of-turn model (Smart Turn v3, run through ONNX Runtime): given the last 8 seconds of
 * 16 kHz audio, the probability that the speaker has finished. The audio is turned into Whisper's
 * 80-bin log-mel spectrogram (400-sample Hann window, hop 160, 800 frames) that the model reads.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import java.util.Collections;

/**
 * Builds one ONNX session from the model bytes, and the mel filter bank once per instance. predict
 * turns a sample array into an 80 by 800 log-mel matrix, runs the session on it as a batch of one
 * and returns the first output value. close releases the session.
 */
public final class TurnModel {
    private static final int N_FFT = 400;
    private static final int HOP = 160;
    private static final int MELS = 80;
    private static final int FRAMES = 800;

    private final OrtEnvironment env = OrtEnvironment.getEnvironment();
    private final OrtSession session;
    private final float[][] filters = melFilters();

    public TurnModel(byte[] model) throws OrtException {
        this.session = env.createSession(model);
    }

    public float predict(float[] audio) throws OrtException {
        float[][][] features = new float[1][][];
        features[0] = logMel(audio);
        try (OnnxTensor input = OnnxTensor.createTensor(env, features);
             OrtSession.Result result = session.run(Collections.singletonMap(session.getInputNames().iterator().next(), input))) {
            Object value = result.get(0).getValue();
            // Accepts an output of shape [1][1] or [1] and takes its first element.
            return value instanceof float[][] ? ((float[][]) value)[0][0] : ((float[]) value)[0];
        }
    }

    public void close() {
        try {
            session.close();
        } catch (OrtException e) {
            Logger.reportFailure(e);
        }
    }

    private float[][] logMel(float[] audio) {
        int bins = N_FFT / 2 + 1;
        float[][] mel = new float[MELS][FRAMES];
        double[] window = new double[N_FFT];
        for (int i = 0; i < N_FFT; i++) {
            // Periodic Hann window, divided by N_FFT rather than N_FFT - 1, so window[0] is 0 and
            // window[200] is 1.
            window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / N_FFT);
        }
        float max = -Float.MAX_VALUE;
        double[] power = new double[bins];
        for (int frame = 0; frame < FRAMES; frame++) {
            // Frames are centred: frame 0 covers samples -200 to 199, and 800 hops of 160 span
            // 128000 samples, which is 8 seconds at 16 kHz.
            int start = frame * HOP - N_FFT / 2;
            for (int k = 0; k < bins; k++) {
                double re = 0;
                double im = 0;
                for (int n = 0; n < N_FFT; n++) {
                    int at = start + n;
                    // Reflect padding at both ends, as Whisper's STFT does.
                    if (at < 0) {
                        at = -at;
                    } else if (at >= audio.length) {
                        at = 2 * audio.length - 2 - at;
                    }
                    // A reflected index that is still out of range (audio shorter than the window)
                    // counts as silence, so empty audio gives all-zero power.
                    double sample = at >= 0 && at < audio.length ? audio[at] * window[n] : 0;
                    double angle = 2 * Math.PI * k * n / N_FFT;
                    re += sample * Math.cos(angle);
                    im -= sample * Math.sin(angle);
                }
                power[k] = re * re + im * im;
            }
            for (int m = 0; m < MELS; m++) {
                double sum = 0;
                for (int k = 0; k < bins; k++) {
                    sum += filters[m][k] * power[k];
                }
                float value = (float) Math.log10(Math.max(sum, 1e-10));
                mel[m][frame] = value;
                max = Math.max(max, value);
            }
        }
        for (int m = 0; m < MELS; m++) {
            for (int frame = 0; frame < FRAMES; frame++) {
                // Clamps every value to within 8 of the loudest, then maps x to (x + 4) / 4. With
                // a max of 2, the floor of -6 becomes -0.5 and the max becomes 1.5. Silence is -10
                // everywhere and becomes -1.5.
                mel[m][frame] = (Math.max(mel[m][frame], max - 8f) + 4f) / 4f;
            }
        }
        return mel;
    }

    /** Slaney-style mel filter bank over 0..8000 Hz, area-normalized, as Whisper's. */
    private static float[][] melFilters() {
        int bins = N_FFT / 2 + 1;
        double[] points = new double[MELS + 2];
        double low = hzToMel(0);
        double high = hzToMel(8000);
        for (int i = 0; i < points.length; i++) {
            // 82 points evenly spaced in mel from 0 to 8000 Hz give 80 overlapping triangles, each
            // spanning points m to m + 2.
            points[i] = melToHz(low + (high - low) * i / (MELS + 1));
        }
        float[][] filters = new float[MELS][bins];
        for (int m = 0; m < MELS; m++) {
            double left = points[m];
            double centre = points[m + 1];
            double right = points[m + 2];
            // Scaling by 2 / width gives each unit-height triangle an area of 1 in Hz.
            double norm = 2.0 / (right - left);
            for (int k = 0; k < bins; k++) {
                // Bin k sits at k * 40 Hz, so bin 200 is 8000 Hz.
                double hz = k * 16000.0 / N_FFT;
                double weight = Math.max(0, Math.min((hz - left) / (centre - left), (right - hz) / (right - centre)));
                filters[m][k] = (float) (weight * norm);
            }
        }
        return filters;
    }

    private static double hzToMel(double hz) {
        // Linear below 1000 Hz, which maps to 15, and logarithmic above it. 8000 Hz comes to about
        // 45.2.
        return hz < 1000 ? hz * 3 / 200 : 15 + Math.log(hz / 1000) / (Math.log(6.4) / 27);
    }

    private static double melToHz(double mel) {
        return mel < 15 ? mel * 200 / 3 : 1000 * Math.exp((Math.log(6.4) / 27) * (mel - 15));
    }
}
