/*
 * The neural voice-activity model (Silero VAD, run through ONNX Runtime): the speech probability of
 * each 512-sample frame of 16 kHz audio. The model carries a recurrent state from frame to frame;
 * reset clears it.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import java.util.HashMap;
import java.util.Map;

public final class VadModel {
    private final OrtEnvironment env = OrtEnvironment.getEnvironment();
    private final OrtSession session;
    private float[][][] state = new float[2][1][128];

    public VadModel(byte[] model) throws OrtException {
        this.session = env.createSession(model);
    }

    public float process(short[] frame) throws OrtException {
        float[][] input = new float[1][frame.length];
        for (int i = 0; i < frame.length; i++) {
            input[0][i] = frame[i] / 32768f;
        }
        try (OnnxTensor audio = OnnxTensor.createTensor(env, input);
             OnnxTensor previous = OnnxTensor.createTensor(env, state);
             OnnxTensor rate = OnnxTensor.createTensor(env, new long[]{16000L})) {
            Map<String, OnnxTensor> inputs = new HashMap<>();
            inputs.put("input", audio);
            inputs.put("state", previous);
            inputs.put("sr", rate);
            try (OrtSession.Result result = session.run(inputs)) {
                state = (float[][][]) result.get(1).getValue();
                return ((float[][]) result.get(0).getValue())[0][0];
            }
        }
    }

    public void reset() {
        state = new float[2][1][128];
    }

    public void close() {
        try {
            session.close();
        } catch (OrtException e) {
            Logger.reportFailure(e);
        }
    }
}
