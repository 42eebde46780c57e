/*
 * Stand-in for kotlin.text.Regex under an R8 name; each member hands on to the real one.
 */
package unnamed;

import kotlin.text.Regex;

public final class EncodingSpec {
    public final Regex regex;

    public EncodingSpec(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** Whether the whole input matches. */
    public final boolean accepts(CharSequence input) {
        return this.regex.matches(input);
    }
}
