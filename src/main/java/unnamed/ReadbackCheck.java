/*
 * Compares a field's text read back after a focus input with what the input should have made of
 * the text read before it: the selection replaced by the text and the cursor right after it. Only
 * the windows read are compared (each sample is a window of the field starting at its offset).
 */
package unnamed;

public final class ReadbackCheck {
    private ReadbackCheck() {
    }

    public static ReadbackProof compare(TextSample before, TextSample after, String text) {
        if (before == null || after == null) {
            return new ReadbackProof(ReadbackOutcome.UNKNOWN, false);
        }
        if (after.selectionStart != after.selectionEnd) {
            return new ReadbackProof(ReadbackOutcome.LOCAL_DIFFERENT, false);
        }
        String expectedBefore = before.text.substring(0, before.selectionStart) + text;
        String expectedAfter = before.text.substring(before.selectionEnd);
        String seenBefore = after.text.substring(0, after.selectionStart);
        String seenAfter = after.text.substring(after.selectionEnd);
        // The window before the cursor must at least hold the inserted text to tell anything.
        int back = Math.min(seenBefore.length(), expectedBefore.length());
        if (back < text.length()) {
            return new ReadbackProof(ReadbackOutcome.UNKNOWN, false);
        }
        int ahead = Math.min(seenAfter.length(), expectedAfter.length());
        boolean same = seenBefore.regionMatches(seenBefore.length() - back, expectedBefore, expectedBefore.length() - back, back)
                && seenAfter.regionMatches(0, expectedAfter, 0, ahead);
        if (!same) {
            return new ReadbackProof(ReadbackOutcome.LOCAL_DIFFERENT, false);
        }
        long expectedCursor = (long) before.offset + before.selectionStart + text.length();
        boolean aligned = (long) after.offset + after.selectionStart == expectedCursor;
        return new ReadbackProof(ReadbackOutcome.LOCAL_CONSISTENT, aligned);
    }
}
