/*
 * Stand-in for kotlin's DelimitedRangesSequence under an R8 name: the ranges of text between the
 * delimiters that matcher finds (matcher(text, from) gives the start and length of the next delimiter,
 * or null), at most limit ranges when limit is positive.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class MatchSource implements Sequence {
    public final CharSequence text;
    public final int limit;
    public final Function2 matcher;

    public MatchSource(CharSequence text, int limit, Function2 matcher) {
        this.text = text;
        this.limit = limit;
        this.matcher = matcher;
    }

    @Override
    public Iterator iterator() {
        return new RegexMatchIterator(this);
    }
}
