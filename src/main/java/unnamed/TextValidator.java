/*
 * The pattern a short text must match to be accepted (TaggedFunction kind 22). The code hides the
 * pattern itself, so it stays blank.
 */
package unnamed;

public final class TextValidator {
    public static final EncodingSpec pattern = new EncodingSpec("");
}
