/*
 * Checks that a text sample's selection, shifted by the sample's offset, lands exactly on the
 * given start and end without splitting a surrogate pair.
 */
package unnamed;

public abstract class TextRangeUtil {
    public static final boolean isValidRange(TextSample sample, int start, int end) {
        if (sample != null) {
            int offset = sample.offset;
            int selectionEnd = sample.selectionEnd;
            int selectionStart = sample.selectionStart;
            String text = sample.text;

            // For example, offset 10 with selectionStart 2 and selectionEnd 5 passes only for
            // start 12 and end 15; text over 4096 chars fails, and the long sums keep a large
            // offset from overflowing.
            if (offset < 0 || start < 0 || end < 0 || text.length() > 4096 || selectionStart < 0 || selectionStart > text.length() || selectionEnd < 0 || selectionEnd > text.length() || !isAtCharBoundary(sample, selectionStart) || !isAtCharBoundary(sample, selectionEnd) || ((long) offset) + ((long) selectionStart) != ((long) start) || ((long) offset) + ((long) selectionEnd) != ((long) end)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    // True when the index does not split a surrogate pair.
    public static final boolean isAtCharBoundary(TextSample sample, int index) {
        if (index == 0) {
            return sample.text.length() == 0 || !Character.isLowSurrogate(sample.text.charAt(0));
        }
        String text = sample.text;
        if (index == text.length()) {
            return !Character.isHighSurrogate(text.charAt(index - 1));
        }
        // Inside the text, only a high surrogate directly followed by a low surrogate fails; at
        // index 0, only a leading low surrogate fails.
        return !Character.isHighSurrogate(text.charAt(index - 1)) || !Character.isLowSurrogate(text.charAt(index));
    }
}
