/*
 * Records one output started for a camera frame, together with the listener that receives it, and
 * lets it be completed once. complete sets the completion flag and then passes the output to the
 * listener. A second call finds the flag already set and throws instead of notifying again. equals
 * and hashCode use every field except the completion flag, so equal values compare equal whether
 * or not either output has completed.
 */
package unnamed;

import java.util.Objects;

/**
 * Salida iniciada de un frame de camara; solo puede completarse una vez.
 */
public final class StartedOutput {

    public final boolean isOutOfOrder;

    public final long cameraFrameNumber;

    public final long cameraTimestamp;

    public final long cameraOutputSequence;

    public final long cameraOutputNumber;

    public final OutputListener outputListener;

    public final CompletionFlag completed;

    public StartedOutput(boolean isOutOfOrder, long cameraFrameNumber, long cameraTimestamp, long cameraOutputSequence, long cameraOutputNumber, OutputListener outputListener) {
        this.isOutOfOrder = isOutOfOrder;
        this.cameraFrameNumber = cameraFrameNumber;
        this.cameraTimestamp = cameraTimestamp;
        this.cameraOutputSequence = cameraOutputSequence;
        this.cameraOutputNumber = cameraOutputNumber;
        this.outputListener = outputListener;
        // Each output starts not completed and owns its own flag.
        this.completed = CompletionFlags.create(false);
    }

    public final void complete(long outputId, final Object output) {
        // tryComplete returns false once the flag is already set, so only the first call passes.
        if (!(this.completed.tryComplete())) {
            throw new IllegalStateException(("Output " + this.cameraOutputSequence + "" + FrameNumberFormat.formatFrameNumber(this.cameraFrameNumber) + " for " + outputId + " was completed multiple times!").toString());
        }
        // The listener runs after the flag is set, so a listener that calls complete again on this
        // output gets the exception.
        this.outputListener.onOutput(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartedOutput)) {
            return false;
        }
        StartedOutput other1 = (StartedOutput)(other);
        if (!(this.isOutOfOrder == other1.isOutOfOrder)) {
            return false;
        }
        if (this.cameraFrameNumber != other1.cameraFrameNumber) {
            return false;
        }
        if (this.cameraTimestamp != other1.cameraTimestamp) {
            return false;
        }
        if (this.cameraOutputSequence != other1.cameraOutputSequence) {
            return false;
        }
        if (this.cameraOutputNumber != other1.cameraOutputNumber) {
            return false;
        }
        if (!Objects.equals(this.outputListener, other1.outputListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The boolean's hash is multiplied by 31, then each long is folded into the running value
        // in field order, and the listener's hash is added at the end.
        int result = Boolean.hashCode(this.isOutOfOrder) * 31;
        result = HashCodes.combine(this.cameraFrameNumber, result, 31);
        result = HashCodes.combine(this.cameraTimestamp, result, 31);
        result = HashCodes.combine(this.cameraOutputSequence, result, 31);
        result = HashCodes.combine(this.cameraOutputNumber, result, 31);
        return this.outputListener.hashCode() + result;
    }

    @Override
    public String toString() {
        // The frame number uses the same formatter as the error message in complete, and the
        // timestamp is shown wrapped as CameraTimestamp(value=...).
        return "StartedOutput(isOutOfOrder=" + this.isOutOfOrder + ", cameraFrameNumber=" + FrameNumberFormat.formatFrameNumber(this.cameraFrameNumber) + ", cameraTimestamp=" + "CameraTimestamp(value=" + this.cameraTimestamp + ")" + ", cameraOutputSequence=" + this.cameraOutputSequence + ", cameraOutputNumber=" + this.cameraOutputNumber + ", outputListener=" + this.outputListener + ")";
    }
}
