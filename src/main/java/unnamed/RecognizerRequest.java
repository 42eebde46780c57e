/*
 * One local-OCR request: whether it has been answered, and its result once it has.
 */
package unnamed;

public final class RecognizerRequest {
    public boolean done;
    public RecognitionResult result;
}
