package unnamed;

public interface FrameTransformer {

    /**
     * Transform the input frame and return the transformed frame.
     */
    Frame transform(Frame frame);
}
