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

    public final boolean matches(CharSequence input) {
        return this.regex.matches(input);
    }

    /** The first match at or after startIndex, or null. */
    public final RegexMatchResult find(CharSequence input, int startIndex) {
        java.util.regex.Matcher matcher = this.regex.toPattern().matcher(input);
        return matcher.find(startIndex) ? new RegexMatchResult(matcher, input) : null;
    }

    /** matchEntire: the match of the whole input, or null. */
    public final RegexMatchResult match(CharSequence input) {
        java.util.regex.Matcher matcher = this.regex.toPattern().matcher(input);
        return matcher.matches() ? new RegexMatchResult(matcher, input) : null;
    }

    /** The input with every match replaced. */
    public final String replace(CharSequence input, String replacement) {
        return this.regex.replace(input, replacement);
    }

    /** Regex.findAll: the matches of spec in input, one after another, as a kotlin Sequence. */
    public static kotlin.sequences.Sequence findAll(EncodingSpec spec, CharSequence input) {
        return kotlin.sequences.SequencesKt.generateSequence(spec.find(input, 0),
                match -> ((RegexMatchResult) match).next());
    }
}
