/*
 * Matches only PrecomputedText instances; any other CharSequence, or null, does not match.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends TextMatcher {
    @Override
    public final boolean matchesText(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }
}
