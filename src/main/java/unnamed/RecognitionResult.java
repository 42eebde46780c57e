/*
 * What the local OCR recognized in one image.
 */
package unnamed;

public final class RecognitionResult {
}
