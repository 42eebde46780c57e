/*
 * One opened local-OCR recognizer (its TextRecognizer wrapped in a CommandArgs), and whether closing
 * it failed.
 */
package unnamed;

public final class RecognizerHolder {
    public CommandArgs recognizer;
    public boolean closeFailed;
}
